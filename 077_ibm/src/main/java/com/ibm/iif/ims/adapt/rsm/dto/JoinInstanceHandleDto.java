/*
 * Adds a long response handle to the join response, set through the constructor or the setter. The
 * no-argument constructor leaves the handle at 0.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

public class JoinInstanceHandleDto extends JoinInstanceRespDto {
    private static final long serialVersionUID = 1L;
    public JoinInstanceHandleDto() {
    }

    public JoinInstanceHandleDto(long responseHandle) {
        this.responseHandle = responseHandle;
    }

    private long responseHandle;

    public long getResponseHandle() {
        return responseHandle;
    }

    public void setResponseHandle(long responseHandle) {
        this.responseHandle = responseHandle;
    }
}
