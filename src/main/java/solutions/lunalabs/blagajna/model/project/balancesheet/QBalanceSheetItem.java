/*
 * Describes the BalanceSheetItem entity as Querydsl paths: its content, the audit and identity
 * fields borrowed from QBaseModel, and a link to a QBalanceSheetWD. Each constructor ends in the
 * three-argument one, which builds the link path only when the given PathInits asks for it.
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
 * QBalanceSheetItem is a Querydsl query type for BalanceSheetItem
 */
public class QBalanceSheetItem extends EntityPathBase<BalanceSheetItem> {

    private static final long serialVersionUID = 1604953565L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBalanceSheetItem balanceSheetItem = new QBalanceSheetItem("balanceSheetItem");

    /**
     * Declared before the inherited aliases below, which copy its paths during field
     * initialization.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QBalanceSheetWD balanceSheetWD;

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
     * A root alias built with DIRECT2, so balanceSheetWD and that path's balanceSheet are both
     * built, while entity paths below them stay null.
     */
    public QBalanceSheetItem(String variable) {
        this(BalanceSheetItem.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalanceSheetItem(Path<? extends BalanceSheetItem> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceSheetItem(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceSheetItem(PathMetadata metadata, PathInits inits) {
        this(BalanceSheetItem.class, metadata, inits);
    }

    public QBalanceSheetItem(Class<? extends BalanceSheetItem> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("balanceSheetWD") hands the child the remaining depth. When the property is
        // not initialized, the field is null and any chain through it throws NullPointerException.
        this.balanceSheetWD = inits.isInitialized("balanceSheetWD") ? new QBalanceSheetWD(forProperty("balanceSheetWD"), inits.get("balanceSheetWD")) : null;
    }

}
