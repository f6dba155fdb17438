/*
 * Querydsl metamodel for FinProcessAction, exposing typed paths for its flags, sequence numbers,
 * titles and context id. The finDetails set produces QFinProcessDetail element paths. The
 * finProcess reference is created only when the PathInits tree asks for it, which keeps the mutual
 * references between this class and QFinProcess from recursing without end.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QFinProcessAction is a Querydsl query type for FinProcessAction
 */
public class QFinProcessAction extends EntityPathBase<FinProcessAction> {

    private static final long serialVersionUID = 1188929465L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias. With DIRECT2 its finProcess is built, and that instance's userFinisher
     * is built one level further down.
     */
    public static final QFinProcessAction finProcessAction = new QFinProcessAction("finProcessAction");

    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath complete = createBoolean("complete");

    public final ComparablePath<java.util.UUID> contextId = createComparable("contextId", java.util.UUID.class);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Collection path; join it, or call any() on it, to filter on individual details.
     */
    public final SetPath<FinProcessDetail, QFinProcessDetail> finDetails = this.<FinProcessDetail, QFinProcessDetail>createSet("finDetails", FinProcessDetail.class, QFinProcessDetail.class, PathInits.DIRECT2);

    public final QFinProcess finProcess;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath mandatory = createBoolean("mandatory");

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    public final NumberPath<Integer> stepSeqNo = createNumber("stepSeqNo", Integer.class);

    public final StringPath stepTitle = createString("stepTitle");

    public final StringPath title = createString("title");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QFinProcessAction(String variable) {
        this(FinProcessAction.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFinProcessAction(Path<? extends FinProcessAction> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFinProcessAction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFinProcessAction(PathMetadata metadata, PathInits inits) {
        this(FinProcessAction.class, metadata, inits);
    }

    /**
     * Every other constructor ends here; after super() the field initializers run, and only then
     * is finProcess built from the inits.
     */
    public QFinProcessAction(Class<? extends FinProcessAction> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get hands down only the subtree under finProcess, so each nested level gets one
        // level less of initialization.
        this.finProcess = inits.isInitialized("finProcess") ? new QFinProcess(forProperty("finProcess"), inits.get("finProcess")) : null;
    }

}
