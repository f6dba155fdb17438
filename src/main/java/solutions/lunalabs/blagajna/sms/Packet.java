/*
 * Root XML element Packet, joining one Header and one Body; Lombok generates the setters for both.
 */
package solutions.lunalabs.blagajna.sms;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Setter;

@XmlRootElement(name = "Packet")
@Setter
public class Packet {
    private Header header;
    private Body body;

    /**
     * Both parts are created here, so a new Packet marshals with Header and Body present even
     * before anything is set.
     */
    public Packet() {
        this.header = new Header();
        this.body = new Body();
    }

    @XmlElement(name = "Header")
    public Header getHeader() {
        return header;
    }

    @XmlElement(name = "Body")
    public Body getBody() {
        return body;
    }
}
