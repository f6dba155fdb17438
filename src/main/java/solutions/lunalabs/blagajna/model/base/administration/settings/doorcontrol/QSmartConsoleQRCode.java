/*
 * Querydsl query type for the SmartConsoleQRCode entity, used to write type-safe queries over its
 * code, validity time, linked SmartConsole and the base model columns. Every constructor funnels
 * into the three-argument one, which decides whether the smartConsole join path exists. The base
 * fields are taken from a QBaseModel bound to this same path, so they resolve against the same
 * root as code and validTo.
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
 * QSmartConsoleQRCode is a Querydsl query type for SmartConsoleQRCode
 */
public class QSmartConsoleQRCode extends EntityPathBase<SmartConsoleQRCode> {

    /**
     * EntityPathBase is Serializable, so this fixed id keeps serialized path objects compatible.
     */
    private static final long serialVersionUID = -1563919548L;

    /**
     * DIRECT2 builds association paths two levels deep: smartConsole and its own direct references
     * are ready, while deeper ones are not.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance whose query alias is "smartConsoleQRCode". Create a new instance
     * with another name for self-joins or subqueries.
     */
    public static final QSmartConsoleQRCode smartConsoleQRCode = new QSmartConsoleQRCode("smartConsoleQRCode");

    /**
     * Because it is rooted at this, the inherited createdAt, guid, updatedAt and version paths
     * below resolve to this entity's columns.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath code = createString("code");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QSmartConsole smartConsole;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * LocalDateTime carries no zone, unlike the ZonedDateTime audit paths, so compare it with
     * values of the same kind.
     */
    public final DateTimePath<LocalDateTime> validTo = createDateTime("validTo", LocalDateTime.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSmartConsoleQRCode(String variable) {
        this(SmartConsoleQRCode.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSmartConsoleQRCode(Path<? extends SmartConsoleQRCode> path) {
        // The init depth is derived from the given path's metadata rather than always applying
        // INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSmartConsoleQRCode(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSmartConsoleQRCode(PathMetadata metadata, PathInits inits) {
        this(SmartConsoleQRCode.class, metadata, inits);
    }

    public QSmartConsoleQRCode(Class<? extends SmartConsoleQRCode> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // If the inits do not include smartConsole, this stays null and dereferencing it in a
        // query throws a NullPointerException. When it is created, the nested inits limit how deep
        // its own paths go.
        this.smartConsole = inits.isInitialized("smartConsole") ? new QSmartConsole(forProperty("smartConsole"), inits.get("smartConsole")) : null;
    }

}
