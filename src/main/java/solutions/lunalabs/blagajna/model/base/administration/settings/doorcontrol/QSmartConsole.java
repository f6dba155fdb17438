package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import javax.annotation.processing.Generated;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.scheduler.QPlace;

/**
 * QSmartConsole is a Querydsl query type for SmartConsole
 */
@SuppressWarnings("this-escape")
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QSmartConsole extends EntityPathBase<SmartConsole> {

    private static final long serialVersionUID = 1850159126L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSmartConsole smartConsole = new QSmartConsole("smartConsole");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath apiKey = createString("apiKey");

    public final QAXDoor axDoor;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath descriptionDisplay = createString("descriptionDisplay");

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final BooleanPath isAttendance = createBoolean("isAttendance");

    public final BooleanPath isEntry = createBoolean("isEntry");

    public final BooleanPath isExit = createBoolean("isExit");

    public final StringPath name = createString("name");

    public final QPlace place;

    public final StringPath titleDisplay = createString("titleDisplay");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSmartConsole(String variable) {
        this(SmartConsole.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSmartConsole(Path<? extends SmartConsole> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSmartConsole(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSmartConsole(PathMetadata metadata, PathInits inits) {
        this(SmartConsole.class, metadata, inits);
    }

    public QSmartConsole(Class<? extends SmartConsole> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.axDoor = inits.isInitialized("axDoor") ? new QAXDoor(forProperty("axDoor")) : null;
        this.place = inits.isInitialized("place") ? new QPlace(forProperty("place")) : null;
    }

}
