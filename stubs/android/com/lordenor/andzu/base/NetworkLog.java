// Stand-in for Andzu's greenDAO entity of one network log entry; the app never reads or writes it.
package com.lordenor.andzu.base;

public class NetworkLog {
    private Long id;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
}
