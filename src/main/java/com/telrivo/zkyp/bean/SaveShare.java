/*
 * Carries the file, directory and backup identifiers for a save-share request as plain strings,
 * with getters and setters and no checks.
 */
package com.telrivo.zkyp.bean;

public class SaveShare {
    /**
     * Each of these fields is a single String, so any joining of several IDs is up to the code
     * that sets them.
     */
    private String fileIds;
    private String directoryIds;
    private String backupId;

    public String getBackupId() {
        return backupId;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public String getDirectoryIds() {
        return directoryIds;
    }

    public void setDirectoryIds(String directoryIds) {
        this.directoryIds = directoryIds;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }
}
