/*
 * Holds a code and a boolean data flag that is read through isData(). An absent flag reads false.
 */
package cn.evnono.edu.bean.my;

/** Reply telling whether to show the invoice dialog. */
public class GetInvoicePopBean {
    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
