/*
 * Event payload carrying one ticket_switch string, set through the constructor and changeable
 * later with its setter.
 */
package com.telrivo.zkyp.bean;

public class OpenidEventBus {
    public OpenidEventBus(String ticket_switch) {
        this.ticket_switch = ticket_switch;
    }

    public String getTicket_switch() {
        return ticket_switch;
    }

    public void setTicket_switch(String ticket_switch) {
        this.ticket_switch = ticket_switch;
    }

    private String ticket_switch;


}
