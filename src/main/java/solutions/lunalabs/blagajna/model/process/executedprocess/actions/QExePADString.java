/*
 * Maps ExePADString's text value, editable flag, numberOfRows and lengthLimit to Querydsl paths,
 * alongside the owning QExeProcessDetail and the base-model columns taken from _super. Queries
 * build predicates from these paths. The static exePADString instance serves as the default root.
 * Other roots or property paths go through the constructors, which all end in the three-argument
 * one.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADString is a Querydsl query type for ExePADString
 */
public class QExePADString extends EntityPathBase<ExePADString> {

    private static final long serialVersionUID = 844916863L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADString exePADString = new QExePADString("exePADString");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * BooleanPath, so predicates use isTrue() or isFalse(). A null column matches neither.
     */
    public final BooleanPath editable = createBoolean("editable");

    public final QExeProcessDetail exeProcessDetail;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Typed as a string path, so comparisons on it are textual: lengthLimit.lt("9") matches "10",
     * because '1' sorts before '9'.
     */
    public final StringPath lengthLimit = createString("lengthLimit");

    public final NumberPath<Integer> numberOfRows = createNumber("numberOfRows", Integer.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Passes INITS directly, so a root built from a variable always gets exeProcessDetail
     * initialized.
     */
    public QExePADString(String variable) {
        this(ExePADString.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADString(Path<? extends ExePADString> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADString(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Lets a caller pass its own PathInits, for example PathInits.DEFAULT to skip building
     * exeProcessDetail.
     */
    public QExePADString(PathMetadata metadata, PathInits inits) {
        this(ExePADString.class, metadata, inits);
    }

    public QExePADString(Class<? extends ExePADString> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
