/*
 * One navigation step toward a GDA context: an optional join plus the filter nodes for that step.
 * Context keeps an array of these.
 */
package com.ibm.iif.ims.adapt.rsm.dto;

/**
 * This is used to navigate to the GDA context.
 *
 */
public class ContextNavigationDto {
    private JoinDto joinDto;
    private FilterNodeDto[] filterNodeDto; 

    public FilterNodeDto[] getFilterNodeDto() {
        return filterNodeDto;
    }

    public void setFilterNodeDto(FilterNodeDto[] filterNodeDto) {
        this.filterNodeDto = filterNodeDto;
    }

    public JoinDto getJoinDto() {
        return joinDto;
    }

    public void setJoinDto(JoinDto joinDto) {
        this.joinDto = joinDto;
    }
}
