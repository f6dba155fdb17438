/*
 * Entity pairing a URL with three int counters named stPod_100ms, stPod_500ms and stNad_500ms,
 * each starting at 0 on a new instance.
 */
package solutions.lunalabs.blagajna.model.base.statistics;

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
public class UrlHolder extends BaseModel {
    @Column
    private String url;
    @Column
    private int stPod_100ms;
    @Column
    private int stPod_500ms;
    @Column
    private int stNad_500ms;
}
