/*
 * Carries one upload event: a status plus optional file info, progress, tags or error text, with
 * the constructor choosing which of these are filled. Fields a constructor does not set stay null
 * or 0, so consumers should read only the fields that fit the status.
 */
package com.ld.common.bean;

public class UploadFileCallBackBean {
    public UploadFileStatus mUploadFileStatus;
    public UploadFileInfo mUploadFileInfo;
    public String tags;
    public int currentProgress;
    public String errorMessage;

    public UploadFileCallBackBean(UploadFileStatus uploadFileStatus, UploadFileInfo uploadFileInfo, String errorMessage) {
        this.mUploadFileStatus = uploadFileStatus;
        this.mUploadFileInfo = uploadFileInfo;
        this.errorMessage = errorMessage;
    }

    /**
     * The progress value is stored as given, with no range check.
     */
    public UploadFileCallBackBean(UploadFileStatus uploadFileStatus, UploadFileInfo uploadFileInfo, int currentProgress, String tags) {
        this.mUploadFileStatus = uploadFileStatus;
        this.currentProgress = currentProgress;
        this.mUploadFileInfo = uploadFileInfo;
        this.tags = tags;
    }


    public UploadFileCallBackBean(UploadFileStatus uploadFileStatus, UploadFileInfo uploadFileInfo) {
        this.mUploadFileStatus = uploadFileStatus;
        this.mUploadFileInfo = uploadFileInfo;
    }

    public UploadFileCallBackBean(UploadFileStatus uploadFileStatus, String errorMessage) {
        this.mUploadFileStatus = uploadFileStatus;
        this.errorMessage = errorMessage;
    }
}
