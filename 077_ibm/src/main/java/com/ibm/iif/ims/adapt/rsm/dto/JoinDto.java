package com.ibm.iif.ims.adapt.rsm.dto;

/**
 * This class can be used for actual or dummy joins. 
 * For actual joins user will be able to pass the attbutes (to be joined)URIs as Dto.
 * For dummy joins attributes URIs are exepcted to be set as null.
 * 
 */
public class JoinDto {
    /**
     * -1 means no join type has been set, as with the dummy-join constructor.
     */
    private int joinType = -1; // Join Type
    /**
     * Null for dummy joins; for actual joins it is presumably the same length as the right array,
     * though nothing enforces it.
     */
    private String[] leftPropertiesURI = null; //Stores the left property URIs
    private String[] rightPropertiesURI = null; //Stores the right property URIs
    private String joinURI = null; //Stores the joinURI
    private String classURI = null; // Stores the attribute context class URI (Left join class URI)
    private String rightClassURI = null; // Stores the right join class URI.

    //Join Property - Dummy Join POJO
    public JoinDto() {
        super();
    }

    //Join Property - Actual Join POJO
    public JoinDto(int joinType, String[] leftPropertiesURI, String[] rightPropertiesURI,
            String joinURI, String classURI, String rightClassURI) {
        this.joinType = joinType;
        this.leftPropertiesURI = leftPropertiesURI;
        this.rightPropertiesURI = rightPropertiesURI;
        this.joinURI = joinURI;
        this.classURI = classURI;
        this.rightClassURI = rightClassURI;
    }

    public String getClassURI() {
        return classURI;
    }

    public void setClassURI(String classURI) {
        this.classURI = classURI;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getJoinURI() {
        return joinURI;
    }

    public void setJoinURI(String joinURI) {
        this.joinURI = joinURI;
    }

    public String[] getLeftPropertiesURI() {
        return leftPropertiesURI;
    }

    public void setLeftPropertiesURI(String[] leftPropertiesURI) {
        this.leftPropertiesURI = leftPropertiesURI;
    }

    public String[] getRightPropertiesURI() {
        return rightPropertiesURI;
    }

    public void setRightPropertiesURI(String[] rightPropertiesURI) {
        this.rightPropertiesURI = rightPropertiesURI;
    }

    public String getRightClassURI() {
        return rightClassURI;
    }

    public void setRightClassURI(String rightClassURI) {
        this.rightClassURI = rightClassURI;
    }
}
