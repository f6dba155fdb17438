/*
 * Querydsl path model of RfidLog, describing chip scans. It covers the chip code, person and user
 * names, outcome flags, reason and result enums, a time number and a list of messages. It has no
 * entity relations, so the constructors only forward type and metadata to EntityPathBase. customer
 * and employee appear only as UUID columns.
 */
package solutions.lunalabs.blagajna.model.base;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QRfidLog is a Querydsl query type for RfidLog.
 */
public class QRfidLog extends EntityPathBase<RfidLog> {

    private static final long serialVersionUID = -1320839833L;

    public static final QRfidLog rfidLog = new QRfidLog("rfidLog");

    /**
     * Declared before createdAt, guid, updatedAt and version, which copy its paths in declaration
     * order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath accessBasedOnRule = createBoolean("accessBasedOnRule");

    public final StringPath chipCode = createString("chipCode");

    public final BooleanPath chipExisted = createBoolean("chipExisted");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * customerId and employeeId are UUID comparable paths, not entity links, so there is no
     * rfidLog.customer navigation; reaching the person takes an explicit join condition against
     * another path.
     */
    public final ComparablePath<java.util.UUID> customerId = createComparable("customerId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> employeeId = createComparable("employeeId", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath location = createString("location");

    /**
     * Items are StringPath, so a predicate such as messages.any().contains(text) matches rows
     * where any message contains text.
     */
    public final ListPath<String, StringPath> messages = this.<String, StringPath>createList("messages", String.class, StringPath.class, PathInits.DIRECT2);

    public final StringPath personName = createString("personName");

    /**
     * scanReason and scanResult share the RfidEvent enum, so the same constant can be compared
     * against either column.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.RfidEvent> scanReason = createEnum("scanReason", solutions.lunalabs.hermes.enums.RfidEvent.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.RfidEvent> scanResult = createEnum("scanResult", solutions.lunalabs.hermes.enums.RfidEvent.class);

    /**
     * time is a Long number path, separate from createdAt, which is a ZonedDateTime path from the
     * base model.
     */
    public final NumberPath<Long> time = createNumber("time", Long.class);

    public final StringPath transaction = createString("transaction");

    public final StringPath uniqueTransaction = createString("uniqueTransaction");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final BooleanPath userLoggedOn = createBoolean("userLoggedOn");

    public final StringPath userName = createString("userName");

    public final NumberPath<Integer> version = _super.version;

    public QRfidLog(String variable) {
        super(RfidLog.class, PathMetadataFactory.forVariable(variable));
    }

    public QRfidLog(Path<? extends RfidLog> path) {
        super(path.getType(), path.getMetadata());
    }

    public QRfidLog(PathMetadata metadata) {
        super(RfidLog.class, metadata);
    }

}
