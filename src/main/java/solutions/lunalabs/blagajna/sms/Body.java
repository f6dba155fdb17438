/*
 * Holds the Body part of a Packet: a list written as repeated Item elements plus an optional Error
 * text, bound to XML through the annotated getters.
 */
package solutions.lunalabs.blagajna.sms;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Body {
    private List<Item> item;
    private String error;

    public Body() {
        // Starts as an empty list so items can be added at once, but setItem can replace it with
        // any list, including null.
        this.item = new ArrayList<>();
    }

    @XmlElement(name = "Item")
    public List<Item> getItem() {
        return item;
    }

    @XmlElement(name = "Error")
    public String getError() {
        return error;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

    public void setError(String error) {
        this.error = error;
    }
}
