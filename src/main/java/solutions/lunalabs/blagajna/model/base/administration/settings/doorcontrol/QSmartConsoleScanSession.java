/*
 * Querydsl query type for SmartConsoleScanSession, exposing its customer id, saved raw QR text,
 * validity end, linked SmartConsole and inherited base columns as typed paths. Queries normally
 * start from the static smartConsoleScanSession instance or a newly named alias. Every constructor
 * ends in the three-argument one, where the PathInits decide whether the smartConsole association
 * path is built. The base fields come from a QBaseModel bound to this path, so they share its root
 * and alias.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QSmartConsoleScanSession is a Querydsl query type for SmartConsoleScanSession
 */
public class QSmartConsoleScanSession extends EntityPathBase<SmartConsoleScanSession> {

    /**
     * Keeps serialized instances of this Serializable path class compatible.
     */
    private static final long serialVersionUID = 275000163L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The string is the variable name that appears in rendered queries. Two joins of this entity
     * in one query need distinct aliases.
     */
    public static final QSmartConsoleScanSession smartConsoleScanSession = new QSmartConsoleScanSession("smartConsoleScanSession");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * A comparable path on a plain UUID column, not an association, so filtering by customer needs
     * no join.
     */
    public final ComparablePath<UUID> customerId = createComparable("customerId", UUID.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * A string path, so text operations such as eq, like and isNull are available on the stored QR
     * content.
     */
    public final StringPath savedRawQrCode = createString("savedRawQrCode");

    /**
     * Final but possibly null. It is assigned only in the last constructor, depending on the
     * inits.
     */
    public final QSmartConsole smartConsole;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final DateTimePath<LocalDateTime> validTo = createDateTime("validTo", LocalDateTime.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSmartConsoleScanSession(String variable) {
        // A root variable path paired with INITS, so smartConsole is always built for this
        // constructor.
        this(SmartConsoleScanSession.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSmartConsoleScanSession(Path<? extends SmartConsoleScanSession> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSmartConsoleScanSession(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSmartConsoleScanSession(PathMetadata metadata, PathInits inits) {
        this(SmartConsoleScanSession.class, metadata, inits);
    }

    public QSmartConsoleScanSession(Class<? extends SmartConsoleScanSession> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get hands the nested settings to QSmartConsole, so it builds its own associations
        // only to the remaining depth.
        this.smartConsole = inits.isInitialized("smartConsole") ? new QSmartConsole(forProperty("smartConsole"), inits.get("smartConsole")) : null;
    }

}
