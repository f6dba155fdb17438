package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import javax.annotation.processing.Generated;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.DayOfTheWeek;

/**
 * QOpeningTime is a Querydsl query type for OpeningTime
 */
@SuppressWarnings("this-escape")
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QOpeningTime extends EntityPathBase<OpeningTime> {

    private static final long serialVersionUID = -1258206595L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QOpeningTime openingTime = new QOpeningTime("openingTime");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final EnumPath<DayOfTheWeek> endDayOfTheWeek = createEnum("endDayOfTheWeek", DayOfTheWeek.class);

    public final NumberPath<Integer> endHour = createNumber("endHour", Integer.class);

    public final NumberPath<Integer> endMinute = createNumber("endMinute", Integer.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QSettingsDoorControl settingsDoorControl;

    public final EnumPath<DayOfTheWeek> startDayOfTheWeek = createEnum("startDayOfTheWeek", DayOfTheWeek.class);

    public final NumberPath<Integer> startHour = createNumber("startHour", Integer.class);

    public final NumberPath<Integer> startMinute = createNumber("startMinute", Integer.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QOpeningTime(String variable) {
        this(OpeningTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOpeningTime(Path<? extends OpeningTime> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOpeningTime(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOpeningTime(PathMetadata metadata, PathInits inits) {
        this(OpeningTime.class, metadata, inits);
    }

    public QOpeningTime(Class<? extends OpeningTime> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.settingsDoorControl = inits.isInitialized("settingsDoorControl") ? new QSettingsDoorControl(forProperty("settingsDoorControl")) : null;
    }

}
