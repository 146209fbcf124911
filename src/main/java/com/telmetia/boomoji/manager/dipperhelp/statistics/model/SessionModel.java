/*
 * Stores one session's id, status, and start and end times. The fields are set from outside
 * through the setters, and the store assigns id when the record is first put with id 0.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for one app session: status 0 while running, 1 when ended, 2 after a failed
 * upload.
 */
@Entity
public class SessionModel {

    @Id
    private long id;
    /**
     * Defaults to 0, the running status, on a newly created model.
     */
    private int sessionStatus;
    private String sessionId;
    private long startTime;
    private long endTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
