/*
 * Carries the id of the target directory for a batch copy as a single mutable event payload.
 */
package com.telrivo.zkyp.bean;

public class BatchCopyDirectoryEventBus {
    private String targetDirId;

    public BatchCopyDirectoryEventBus(String targetDirId) {
        this.targetDirId = targetDirId;
    }

    public String getTargetDirId() {
        return targetDirId;
    }

    public void setTargetDirId(String targetDirId) {
        this.targetDirId = targetDirId;
    }
}
