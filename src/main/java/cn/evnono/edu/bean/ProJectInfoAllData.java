/*
 * Holds the project's id, CRM id and name, fixed at construction. It also holds a project count
 * and two id-name pairs that are set afterwards, one for the course subject and one for the tiku
 * subject.
 */
package cn.evnono.edu.bean;

/** The chosen project with the subjects picked for the course page and the question bank. */
public class ProJectInfoAllData {
    private int pId;
    private int crmId;
    private String pName;
    /**
     * Stays 0 until setProSize is called.
     */
    private int proSize;
    private int courseSid;
    private String courseSname;
    private int tikuSid;
    private String tikuSname;

    /**
     * Only the three identifying values are required here; the subject fields start at 0 and null
     * until their setters run.
     */
    public ProJectInfoAllData(int pId, int crmId, String pName) {
        this.pId = pId;
        this.crmId = crmId;
        this.pName = pName;
    }

    public int getpId() {
        return pId;
    }

    public int getCrmId() {
        return crmId;
    }

    public String getpName() {
        return pName;
    }

    public int getProSize() {
        return proSize;
    }

    public void setProSize(int proSize) {
        this.proSize = proSize;
    }

    public void setCourseSid(int courseSid) {
        this.courseSid = courseSid;
    }

    public void setCourseSname(String courseSname) {
        this.courseSname = courseSname;
    }

    public void setTikuSid(int tikuSid) {
        this.tikuSid = tikuSid;
    }

    public void setTikuSname(String tikuSname) {
        this.tikuSname = tikuSname;
    }
}
