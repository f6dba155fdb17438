/*
 * Querydsl path model for FinProcessDetail, used to build type-safe predicates and joins over
 * finished-process details. Scalar columns are created as field initializers. The seven
 * entity-typed paths (the six value holders plus the owning finProcessAction) are built only in
 * the full constructor, and only when the PathInits set asks for them. The four audit and identity
 * paths are borrowed from the embedded QBaseModel, so they resolve against the same query
 * variable. Every shorter constructor funnels into the full one, which chooses the init set to
 * apply.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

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
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.QFinPADCheckbox;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.QFinPADDateTime;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.QFinPADEntity;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.QFinPADImage;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.QFinPADNumber;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.QFinPADString;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;

/**
 * QFinProcessDetail is a Querydsl query type for FinProcessDetail
 */
public class QFinProcessDetail extends EntityPathBase<FinProcessDetail> {

    private static final long serialVersionUID = 1276656084L;

    /**
     * DIRECT2 creates the direct entity properties of a root path and one further level under
     * them; deeper entity paths stay null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance bound to the variable name "finProcessDetail"; a query that joins this
     * type twice needs a second instance with a distinct name.
     */
    public static final QFinProcessDetail finProcessDetail = new QFinProcessDetail("finProcessDetail");

    /**
     * Built with this as parent, so BaseModel paths such as guid and createdAt use this query
     * variable instead of starting a new root.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QFinPADCheckbox checkbox;

    public final ComparablePath<UUID> contextId = createComparable("contextId", UUID.class);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final QFinPADDateTime dateTime;

    public final QFinPADEntity entity;

    public final QFinProcessAction finProcessAction;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QFinPADImage image;

    public final StringPath lbl = createString("lbl");

    public final BooleanPath mandatory = createBoolean("mandatory");

    public final QFinPADNumber number;

    public final EnumPath<ProcessActionDetailsType> processActionDetailsType = createEnum("processActionDetailsType", ProcessActionDetailsType.class);

    public final NumberPath<Integer> seqNo = createNumber("seqNo", Integer.class);

    public final QFinPADString string;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QFinProcessDetail(String variable) {
        this(FinProcessDetail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFinProcessDetail(Path<? extends FinProcessDetail> path) {
        // Wrapping an existing path keeps its type and metadata; getFor returns INITS only when
        // that path is a root, and a shallower set when it is nested.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFinProcessDetail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFinProcessDetail(PathMetadata metadata, PathInits inits) {
        this(FinProcessDetail.class, metadata, inits);
    }

    public QFinProcessDetail(Class<? extends FinProcessDetail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each entity path is created only when inits names it and is otherwise left null.
        // Navigating through an uninitialized branch, for example deeper than two levels from a
        // root, therefore throws a NullPointerException. Each child receives its own slice of
        // inits through get.
        this.checkbox = inits.isInitialized("checkbox") ? new QFinPADCheckbox(forProperty("checkbox"), inits.get("checkbox")) : null;
        this.dateTime = inits.isInitialized("dateTime") ? new QFinPADDateTime(forProperty("dateTime"), inits.get("dateTime")) : null;
        this.entity = inits.isInitialized("entity") ? new QFinPADEntity(forProperty("entity"), inits.get("entity")) : null;
        this.finProcessAction = inits.isInitialized("finProcessAction") ? new QFinProcessAction(forProperty("finProcessAction"), inits.get("finProcessAction")) : null;
        this.image = inits.isInitialized("image") ? new QFinPADImage(forProperty("image"), inits.get("image")) : null;
        this.number = inits.isInitialized("number") ? new QFinPADNumber(forProperty("number"), inits.get("number")) : null;
        this.string = inits.isInitialized("string") ? new QFinPADString(forProperty("string"), inits.get("string")) : null;
    }

}
