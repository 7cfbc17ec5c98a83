// Stand-in for Andzu's greenDAO entity of one app log line (the columns AppLogDao maps).
package com.lordenor.andzu.base;

public class AppLog {
    private Long id;
    private String priority;
    private String tag;
    private String message;
    private Long created_at;
    private String log_type;

    public AppLog(Long id, String priority, String tag, String message, Long created_at, String log_type) {
        this.id = id;
        this.priority = priority;
        this.tag = tag;
        this.message = message;
        this.created_at = created_at;
        this.log_type = log_type;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getPriority() { return priority; }
    public void setPriority(String priority) { this.priority = priority; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public Long getCreated_at() { return created_at; }
    public void setCreated_at(Long created_at) { this.created_at = created_at; }
    public String getLog_type() { return log_type; }
    public void setLog_type(String log_type) { this.log_type = log_type; }
}
