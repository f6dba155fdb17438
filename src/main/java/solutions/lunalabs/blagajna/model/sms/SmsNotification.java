/*
 * JPA entity for a bulk SMS notification that stores its send time, content of up to 1000
 * characters, recipient count and creator guid.
 */
package solutions.lunalabs.blagajna.model.sms;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.customer.Customer;

/**
 * toBuilder lets callers copy an instance and change some fields. SuperBuilder also covers the
 * inherited fields, which in Lombok needs BaseModel to carry SuperBuilder too.
 */
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Table
@Entity
public class SmsNotification extends BaseModel {

    @Getter
    @Setter
    @Column
    private long sendTime;

    @Getter
    @Setter
    @Column(length = 1000)
    private String content;

    @Getter
    @Setter
    @Column
    private int numberOfRecipients;

    @Getter
    @Setter
    @Column
    private String creatorGuid;

    /**
     * creator, customers and customerIds are transient, so only creatorGuid persists. On a loaded
     * entity they stay null until code fills them.
     */
    @Getter
    @Setter
    @Transient
    private User creator;

    @Getter
    @Setter
    @Transient
    private List<Customer> customers;

    @Getter
    @Setter
    @Transient
    private List<String> customerIds;

}
