/*
 * Holds a status reply with two int status slots (code and err), a message and a nested DataBean
 * whose String fields are named for a payment prepay result (AppId, MchId, NonceStr, PrepayId,
 * Sign, PaySign and others). Every member is a plain stored value with no checks, conversion or
 * links between fields.
 */
package cn.evnono.edu.bean.my;

public class WXPayBean {

    /**
     * code and err are separate int fields that default to 0; nothing here ties them together, so
     * setting one leaves the other as it was.
     */
    private int code;
    private DataBean data;
    /**
     * err and msg are public and also have accessors, so callers can read or change them directly
     * without the setters; the setters add no checks either way.
     */
    public int err;
    public  String msg;

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without a WXPayBean; the only link between them
     * is the data field.
     */
    public static class DataBean {

        /**
         * The fields start with capital letters and each setter's parameter has the same name, so
         * this. is needed to assign the field instead of the parameter.
         */
        private String AppId;
        private String MchId;
        private String NonceStr;
        private String PrepayId;
        private String ReturnCode;
        private String ReturnMsg;
        private String Sign;
        /**
         * TimeStamp is kept as a String; nothing here parses or checks it as a number.
         */
        private String TimeStamp;
        private String TradeType;
        private String PaySign;



        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getMchId() {
            return MchId;
        }

        public void setMchId(String MchId) {
            this.MchId = MchId;
        }

        public String getNonceStr() {
            return NonceStr;
        }

        public void setNonceStr(String NonceStr) {
            this.NonceStr = NonceStr;
        }

        public String getPrepayId() {
            return PrepayId;
        }

        public void setPrepayId(String PrepayId) {
            this.PrepayId = PrepayId;
        }

        public String getTradeType() {
            return TradeType;
        }

        public void setTradeType(String TradeType) {
            this.TradeType = TradeType;
        }

        public String getReturnCode() {
            return ReturnCode;
        }

        public void setReturnCode(String ReturnCode) {
            this.ReturnCode = ReturnCode;
        }

        public String getReturnMsg() {
            return ReturnMsg;
        }

        public void setReturnMsg(String ReturnMsg) {
            this.ReturnMsg = ReturnMsg;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }

        public String getPaySign() {
            return PaySign;
        }

        public void setPaySign(String PaySign) {
            this.PaySign = PaySign;
        }
        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(String TimeStamp) {
            this.TimeStamp = TimeStamp;
        }
    }
}
