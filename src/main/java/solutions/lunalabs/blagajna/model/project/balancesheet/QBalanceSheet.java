/*
 * Describes the BalanceSheet entity as typed Querydsl paths, so queries can filter, sort and join
 * on its properties without string field names. Scalar properties become paths created from their
 * property names. The audit and identity properties are taken from a QBaseModel view of the same
 * path. attachedPdf, transaction and balanceSheetWDs lead to other query types. Every constructor
 * ends in the three-argument one, which uses a PathInits value to decide which nested entity paths
 * get built, and the static balanceSheet instance is the ready-made root alias.
 */
package solutions.lunalabs.blagajna.model.project.balancesheet;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.storage.QStoredFile;
import solutions.lunalabs.blagajna.model.pos.QTransaction;

/**
 * QBalanceSheet is a Querydsl query type for BalanceSheet
 */
public class QBalanceSheet extends EntityPathBase<BalanceSheet> {

    private static final long serialVersionUID = 1173396394L;

    /**
     * DIRECT2 makes a root instance build its nested entity paths two levels deep and leave
     * anything below them null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBalanceSheet balanceSheet = new QBalanceSheet("balanceSheet");

    /**
     * Must stay above the inherited aliases, because field initializers run in textual order and
     * createdAt, guid, updatedAt and version read their paths from _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QStoredFile attachedPdf;

    /**
     * Elements are typed as QBalanceSheetWD and created with DIRECT2, so conditions on list
     * members can reach that type's own balanceSheet path.
     */
    public final ListPath<BalanceSheetWD, QBalanceSheetWD> balanceSheetWDs = this.<BalanceSheetWD, QBalanceSheetWD>createList("balanceSheetWDs", BalanceSheetWD.class, QBalanceSheetWD.class, PathInits.DIRECT2);

    public final NumberPath<Long> converted = createNumber("converted", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> date = createNumber("date", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> hours = createNumber("hours", java.math.BigDecimal.class);

    public final NumberPath<java.math.BigDecimal> hoursAmount = createNumber("hoursAmount", java.math.BigDecimal.class);

    public final StringPath number = createString("number");

    public final ComparablePath<java.util.UUID> projectId = createComparable("projectId", java.util.UUID.class);

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.BalanceSheetStatus> status = createEnum("status", solutions.lunalabs.hermes.enums.BalanceSheetStatus.class);

    public final QTransaction transaction;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final NumberPath<Long> yearlySequence = createNumber("yearlySequence", Long.class);

    public QBalanceSheet(String variable) {
        this(BalanceSheet.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalanceSheet(Path<? extends BalanceSheet> path) {
        // Keeps the incoming path's own type and metadata, so a path to a BalanceSheet subtype
        // stays typed as that subtype.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceSheet(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceSheet(PathMetadata metadata, PathInits inits) {
        this(BalanceSheet.class, metadata, inits);
    }

    public QBalanceSheet(Class<? extends BalanceSheet> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The nested paths are assigned here rather than at declaration because their existence
        // depends on inits, and null means the property was not initialized at this depth.
        // transaction gets inits.get("transaction") so the remaining depth carries down, while
        // attachedPdf is built without inits.
        this.attachedPdf = inits.isInitialized("attachedPdf") ? new QStoredFile(forProperty("attachedPdf")) : null;
        this.transaction = inits.isInitialized("transaction") ? new QTransaction(forProperty("transaction"), inits.get("transaction")) : null;
    }

}
