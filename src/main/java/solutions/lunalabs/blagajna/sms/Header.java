/*
 * Header element of a Packet, adding an ID string, a Time_Stamp child and an Amount to the SMS
 * fields inherited from GenericSmsData.
 */
package solutions.lunalabs.blagajna.sms;

import javax.xml.bind.annotation.XmlElement;

public class Header extends GenericSmsData {
    private String ID;
    private TimeStamp timeStamp;
    private Integer amount;

    public Header() {
        // Created up front so a new Header always writes a Time_Stamp element; required = false
        // only marks it optional in a generated schema, and only setTimeStamp(null) removes it.
        this.timeStamp = new TimeStamp();
    }


    @XmlElement(name = "ID")
    public String getID() {
        return ID;
    }

    @XmlElement(name = "Time_Stamp", required = false)
    public TimeStamp getTimeStamp() {
        return timeStamp;
    }

    @XmlElement(name = "Amount")
    public Integer getAmount() {
        return amount;
    }

    public void setID(String id) {
        this.ID = id;
    }

    public void setTimeStamp(TimeStamp timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
