/*
 * Describes the BalanceSheetWD entity as Querydsl paths: its content, a workDiaryId UUID, the
 * QBaseModel audit and identity fields, and a balanceSheet reference. QBalanceSheet lists these as
 * balanceSheetWDs, and here balanceSheet points back, so the two types refer to each other. The
 * PathInits depth passed through the constructors decides how far that chain is built.
 */
package solutions.lunalabs.blagajna.model.project.balancesheet;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QBalanceSheetWD is a Querydsl query type for BalanceSheetWD
 */
public class QBalanceSheetWD extends EntityPathBase<BalanceSheetWD> {

    private static final long serialVersionUID = -1942461449L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBalanceSheetWD balanceSheetWD = new QBalanceSheetWD("balanceSheetWD");

    /**
     * Has to precede the inherited aliases, which are read from it in declaration order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QBalanceSheet balanceSheet;

    public final StringPath content = createString("content");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * A plain comparable UUID path rather than an entity path, so queries compare the identifier
     * directly instead of joining.
     */
    public final ComparablePath<java.util.UUID> workDiaryId = createComparable("workDiaryId", java.util.UUID.class);

    public QBalanceSheetWD(String variable) {
        this(BalanceSheetWD.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalanceSheetWD(Path<? extends BalanceSheetWD> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceSheetWD(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceSheetWD(PathMetadata metadata, PathInits inits) {
        this(BalanceSheetWD.class, metadata, inits);
    }

    public QBalanceSheetWD(Class<? extends BalanceSheetWD> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // From a DIRECT2 root, balanceSheet is built along with its attachedPdf and transaction.
        // The transaction's own entity paths stay null, and so does anything deeper.
        this.balanceSheet = inits.isInitialized("balanceSheet") ? new QBalanceSheet(forProperty("balanceSheet"), inits.get("balanceSheet")) : null;
    }

}
