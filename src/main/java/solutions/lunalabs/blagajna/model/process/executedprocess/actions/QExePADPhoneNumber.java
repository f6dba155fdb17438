/*
 * Describes the queryable properties of ExePADPhoneNumber for Querydsl predicates and projections:
 * a single string value and a link to the owning QExeProcessDetail. The base-model columns (guid,
 * timestamps, version) are not created here. They are borrowed from the QBaseModel wrapper in
 * _super, so they share this path's root. Every constructor funnels into the three-argument one,
 * which decides from the PathInits whether the exeProcessDetail path is built or left null.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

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
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADPhoneNumber is a Querydsl query type for ExePADPhoneNumber
 */
public class QExePADPhoneNumber extends EntityPathBase<ExePADPhoneNumber> {

    private static final long serialVersionUID = 1345832617L;

    /**
     * DIRECT2 initializes associations two levels deep, so exeProcessDetail and its own direct
     * associations are ready for chained navigation. Anything deeper stays null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADPhoneNumber exePADPhoneNumber = new QExePADPhoneNumber("exePADPhoneNumber");

    /**
     * Must stay above the fields that read from it. Instance initializers run in text order, so
     * those fields would otherwise copy null.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExeProcessDetail exeProcessDetail;

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADPhoneNumber(String variable) {
        this(ExePADPhoneNumber.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADPhoneNumber(Path<? extends ExePADPhoneNumber> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADPhoneNumber(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADPhoneNumber(PathMetadata metadata, PathInits inits) {
        this(ExePADPhoneNumber.class, metadata, inits);
    }

    public QExePADPhoneNumber(Class<? extends ExePADPhoneNumber> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
