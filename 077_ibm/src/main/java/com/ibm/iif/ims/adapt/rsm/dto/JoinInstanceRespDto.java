/*
 * Serializable response for a join: an array of InstanceValueRespDto results plus a moreToCome
 * flag. The flag is false by default and tells the caller whether more results remain to fetch.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

import java.io.Serializable;

public class JoinInstanceRespDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean moreToCome = false;
    private InstanceValueRespDto[] instanceValueRespDto;
    
    public InstanceValueRespDto[] getInstanceValueRespDto() {
        return instanceValueRespDto;
    }

    public void setInstanceValueRespDto(InstanceValueRespDto[] instanceValueRespDto) {
        this.instanceValueRespDto = instanceValueRespDto;
    }

    public boolean isMoreToCome() {
        return moreToCome;
    }

    public void setMoreToCome(boolean moreToCome) {
        this.moreToCome = moreToCome;
    }
}
