/*
 * An audited JPA entity holding one weather reading for a ConDiary. QConDiary shows it used three
 * times, for morning, midday and afternoon.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Setter
@Getter
@Entity
@Table
public class ConDiaryWeather extends BaseModel {

    private Long weatherTime;

    private String weather;

    private String temperature;

    private String precipitationHeight;

    private String waterlevel;

    private String windSpeed;

    private String otherConditions;
}
