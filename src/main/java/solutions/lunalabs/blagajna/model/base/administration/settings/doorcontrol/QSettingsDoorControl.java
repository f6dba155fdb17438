package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import javax.annotation.processing.Generated;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSettingsDoorControl is a Querydsl query type for SettingsDoorControl
 */
@SuppressWarnings("this-escape")
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QSettingsDoorControl extends EntityPathBase<SettingsDoorControl> {

    private static final long serialVersionUID = 338682852L;

    public static final QSettingsDoorControl settingsDoorControl = new QSettingsDoorControl("settingsDoorControl");

    public final QBaseModel _super = new QBaseModel(this);

    public final NumberPath<Integer> accessDataUpdateHour = createNumber("accessDataUpdateHour", Integer.class);

    public final StringPath apiKey = createString("apiKey");

    public final NumberPath<Integer> beepNumberFail = createNumber("beepNumberFail", Integer.class);

    public final NumberPath<Integer> beepNumberOk = createNumber("beepNumberOk", Integer.class);

    public final StringPath controllerName = createString("controllerName");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath dataChanged = createBoolean("dataChanged");

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final NumberPath<Integer> holdOpenLockSeconds = createNumber("holdOpenLockSeconds", Integer.class);

    public final ListPath<OpeningTime, QOpeningTime> openingTimes = this.<OpeningTime, QOpeningTime>createList("openingTimes", OpeningTime.class, QOpeningTime.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSettingsDoorControl(String variable) {
        super(SettingsDoorControl.class, PathMetadataFactory.forVariable(variable));
    }

    public QSettingsDoorControl(Path<? extends SettingsDoorControl> path) {
        super(path.getType(), path.getMetadata());
    }

    public QSettingsDoorControl(PathMetadata metadata) {
        super(SettingsDoorControl.class, metadata);
    }

}
