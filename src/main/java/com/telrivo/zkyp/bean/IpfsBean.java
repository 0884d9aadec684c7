/*
 * Describes one peer connection with its address, direction code, latency text, stream multiplexer
 * and peer id. The field names are capitalized, so any mapping by name must use those exact keys.
 */
package com.telrivo.zkyp.bean;

public class IpfsBean {


    /**
     * Direction : 1
     * Latency : 7.297ms
     * Muxer : /yamux/1.0.0
     */
    private String Addr;
    private int Direction;
    /**
     * Latency is text that carries its unit, as in "7.297ms", and is not a number.
     */
    private String Latency;
    private String Muxer;
    private String Peer;

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String Addr) {
        this.Addr = Addr;
    }

    public int getDirection() {
        return Direction;
    }

    public void setDirection(int Direction) {
        this.Direction = Direction;
    }

    public String getLatency() {
        return Latency;
    }

    public void setLatency(String Latency) {
        this.Latency = Latency;
    }

    public String getMuxer() {
        return Muxer;
    }

    public void setMuxer(String Muxer) {
        this.Muxer = Muxer;
    }

    public String getPeer() {
        return Peer;
    }

    public void setPeer(String Peer) {
        this.Peer = Peer;
    }
}
