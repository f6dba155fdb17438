/*
 * Querydsl path model for WeekPlaceSetting, exposing startHour and endHour integer paths, two UUID
 * columns and a dayVisibility reference path. placeGuid and weekSchedulerSettings are plain UUID
 * values rather than entity references, so they are compared by id, e.g.
 * weekPlaceSetting.weekSchedulerSettings.eq(schedulerGuid), and cannot be navigated further. The
 * full constructor builds dayVisibility only when the PathInits names it.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWeekPlaceSetting is a Querydsl query type for WeekPlaceSetting
 */
public class QWeekPlaceSetting extends EntityPathBase<WeekPlaceSetting> {

    private static final long serialVersionUID = -42947041L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QWeekPlaceSetting weekPlaceSetting = new QWeekPlaceSetting("weekPlaceSetting");

    public final QBaseModel _super = new QBaseModel(this);

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Stays null when built with inits that omit dayVisibility; the static instance and list
     * elements created with DIRECT2 include it.
     */
    public final QDayVisibility dayVisibility;

    public final NumberPath<Integer> endHour = createNumber("endHour", Integer.class);

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final ComparablePath<java.util.UUID> placeGuid = createComparable("placeGuid", java.util.UUID.class);

    /**
     * Integer paths allow range predicates such as startHour.loe(8).and(endHour.goe(17)); nothing
     * here requires startHour to be below endHour.
     */
    public final NumberPath<Integer> startHour = createNumber("startHour", Integer.class);

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Same name as the QWeekSchedulerSettings class, but here it is only the UUID value stored in
     * this row.
     */
    public final ComparablePath<java.util.UUID> weekSchedulerSettings = createComparable("weekSchedulerSettings", java.util.UUID.class);

    public QWeekPlaceSetting(String variable) {
        this(WeekPlaceSetting.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWeekPlaceSetting(Path<? extends WeekPlaceSetting> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWeekPlaceSetting(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWeekPlaceSetting(PathMetadata metadata, PathInits inits) {
        this(WeekPlaceSetting.class, metadata, inits);
    }

    public QWeekPlaceSetting(Class<? extends WeekPlaceSetting> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.dayVisibility = inits.isInitialized("dayVisibility") ? new QDayVisibility(forProperty("dayVisibility")) : null;
    }

}
