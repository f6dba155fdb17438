/*
 * Provides typed paths for building Querydsl queries over SmartConsoleScanUserNotification: scalar
 * columns become String, Enum, Boolean, Number or Comparable paths. Inherited BaseModel columns
 * are shared from the _super path, and the customer association becomes a nested QCustomer. Every
 * public constructor funnels into the three-argument one, which uses PathInits to decide whether
 * the customer path is created.
 */
package solutions.lunalabs.blagajna.model.smartconsole;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.hermes.enums.QrCodeScanErrorType;

/**
 * QSmartConsoleScanUserNotification is a Querydsl query type for SmartConsoleScanUserNotification
 */
public class QSmartConsoleScanUserNotification extends EntityPathBase<SmartConsoleScanUserNotification> {

    private static final long serialVersionUID = 1222393010L;

    /**
     * DIRECT2 initializes two levels of associations: the customer path and the customer's own
     * direct associations. Deeper paths stay null unless explicit inits are passed.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Ready-made root instance whose variable name serves as the entity alias in generated
     * queries.
     */
    public static final QSmartConsoleScanUserNotification smartConsoleScanUserNotification = new QSmartConsoleScanUserNotification("smartConsoleScanUserNotification");

    /**
     * The inherited fields below reuse this parent path's fields, so they resolve against the same
     * metadata as this query type.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath consoleName = createString("consoleName");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null whenever the supplied inits do not include "customer", so navigating through it then
     * throws a NullPointerException.
     */
    public final QCustomer customer;

    public final EnumPath<QrCodeScanErrorType> errorType = createEnum("errorType", QrCodeScanErrorType.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath rawQrCode = createString("rawQrCode");

    public final BooleanPath read = createBoolean("read");

    public final ComparablePath<UUID> smartConsoleGuid = createComparable("smartConsoleGuid", UUID.class);

    public final NumberPath<Long> time = createNumber("time", Long.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSmartConsoleScanUserNotification(String variable) {
        // Builds a root path from a plain variable name using the default DIRECT2 inits.
        this(SmartConsoleScanUserNotification.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSmartConsoleScanUserNotification(Path<? extends SmartConsoleScanUserNotification> path) {
        // Wraps an existing path, for example a join alias; the inits are narrowed to that path's
        // position in the query.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSmartConsoleScanUserNotification(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSmartConsoleScanUserNotification(PathMetadata metadata, PathInits inits) {
        this(SmartConsoleScanUserNotification.class, metadata, inits);
    }

    public QSmartConsoleScanUserNotification(Class<? extends SmartConsoleScanUserNotification> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passes only the customer sub-inits down, so each nesting level consumes one level of the
        // DIRECT2 depth.
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
    }

}
