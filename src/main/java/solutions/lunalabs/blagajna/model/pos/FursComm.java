/*
 * Entity that logs one message's content with a transaction guid and a direction. Unlike its
 * neighbours it is not @Audited.
 */
package solutions.lunalabs.blagajna.model.pos;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@Getter
@Setter
public class FursComm extends BaseModel {

    /**
     * These are the expected direction values, but direction is a plain String and nothing here
     * limits it to them.
     */
    public static final String DIRECTION_REQUEST = "request";
    public static final String DIRECTION_RESPONSE = "response";

    /**
     * Length 10000 widens the content column well past the JPA default of 255 characters.
     */
    @Column(length = 10000)
    private String content;

    @Column
    private String transactionGuid;

    @Column
    private String direction;
}
