/*
 * Maps the properties of ExePADEmail, a plain string value plus the base model fields, to Querydsl
 * paths. The inherited paths come from _super, which shares this instance as its parent. The
 * exeProcessDetail association is filled in by the last constructor when the init settings include
 * it.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADEmail is a Querydsl query type for ExePADEmail
 */
public class QExePADEmail extends EntityPathBase<ExePADEmail> {

    /**
     * Path types are Serializable, and a fixed id keeps earlier serialized forms of this class
     * loadable.
     */
    private static final long serialVersionUID = 706837870L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADEmail exePADEmail = new QExePADEmail("exePADEmail");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExeProcessDetail exeProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * A StringPath, so conditions here are plain text comparisons such as eq, like or
     * containsIgnoreCase; the path itself implies no format.
     */
    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADEmail(String variable) {
        this(ExePADEmail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses the type of the given path, so a path to a subtype still yields this query type with
     * that subtype's class.
     */
    public QExePADEmail(Path<? extends ExePADEmail> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADEmail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADEmail(PathMetadata metadata, PathInits inits) {
        this(ExePADEmail.class, metadata, inits);
    }

    public QExePADEmail(Class<? extends ExePADEmail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
