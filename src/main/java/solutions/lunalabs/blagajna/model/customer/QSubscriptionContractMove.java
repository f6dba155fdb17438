/*
 * Querydsl query type for SubscriptionContractMove, exposing org and new start and finish values,
 * a comment, the editor's name, and nested editor and subscriptionContract paths. Base properties
 * come through _super. The five-argument constructor sets each nested path only when the PathInits
 * names it, and every other constructor passes into it. With the default two-level inits,
 * subscriptionContractMove.subscriptionContract.customer is set, but entity paths below that stay
 * null.
 */
package solutions.lunalabs.blagajna.model.customer;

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
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QSubscriptionContractMove is a Querydsl query type for SubscriptionContractMove
 */
public class QSubscriptionContractMove extends EntityPathBase<SubscriptionContractMove> {

    private static final long serialVersionUID = 623170593L;

    /**
     * DIRECT2 sets editor and subscriptionContract and one further level beneath them. Deeper
     * navigation needs wider inits passed to the five-argument constructor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSubscriptionContractMove subscriptionContractMove = new QSubscriptionContractMove("subscriptionContractMove");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath comment = createString("comment");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Null unless the inits include "editor". Code that queries on editor fields must make sure it
     * was built.
     */
    public final QUser editor;

    public final StringPath editorName = createString("editorName");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * newStart and newFinish sit beside orgStart and orgFinish. A filter such as
     * newFinish.gt(orgFinish) compares the two Long values in the stored unit.
     */
    public final NumberPath<Long> newFinish = createNumber("newFinish", Long.class);

    public final NumberPath<Long> newStart = createNumber("newStart", Long.class);

    public final NumberPath<Long> orgFinish = createNumber("orgFinish", Long.class);

    public final NumberPath<Long> orgStart = createNumber("orgStart", Long.class);

    /**
     * This nested contract path holds its own nested paths, and each of those goes one level
     * shallower than this one.
     */
    public final QSubscriptionContract subscriptionContract;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QSubscriptionContractMove(String variable) {
        // A root variable always receives the full INITS, so the static instance has both nested
        // paths set.
        this(SubscriptionContractMove.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSubscriptionContractMove(Path<? extends SubscriptionContractMove> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSubscriptionContractMove(PathMetadata metadata) {
        // The library picks inits from the metadata, so a nested instance may have fewer child
        // paths set than the root default.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSubscriptionContractMove(PathMetadata metadata, PathInits inits) {
        this(SubscriptionContractMove.class, metadata, inits);
    }

    /**
     * super must come first, because the forProperty calls below build on this instance's
     * metadata.
     */
    public QSubscriptionContractMove(Class<? extends SubscriptionContractMove> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.editor = inits.isInitialized("editor") ? new QUser(forProperty("editor"), inits.get("editor")) : null;
        // inits.get("subscriptionContract") passes on the remaining depth, which stops the build
        // before it goes past two levels.
        this.subscriptionContract = inits.isInitialized("subscriptionContract") ? new QSubscriptionContract(forProperty("subscriptionContract"), inits.get("subscriptionContract")) : null;
    }

}
