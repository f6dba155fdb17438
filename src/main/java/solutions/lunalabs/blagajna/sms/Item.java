/*
 * One Item element in the Body, carrying a Type attribute, a GUID and a phone number on top of the
 * inherited SMS fields.
 */
package solutions.lunalabs.blagajna.sms;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class Item extends GenericSmsData {
    private UUID itemGUID;
    private String phoneNo;
    private String type;

    /**
     * JAXB needs a no-argument constructor to create instances while unmarshalling; every field
     * stays null until a setter runs.
     */
    public Item() {
    }

    @XmlElement(name = "Item_GUID")
    public UUID getItemGUID() {
        return itemGUID;
    }

    @XmlElement(name = "Phone_no")
    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     * Written as an attribute of the Item element, not as a child tag, so the value sits in the
     * opening Item tag.
     */
    @XmlAttribute(name = "Type")
    public String getType() {
        return type;
    }

    public void setItemGUID(UUID itemGUID) {
        this.itemGUID = itemGUID;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
