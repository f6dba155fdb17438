/*
 * Gives Querydsl typed paths for ExePADNumber, a BigDecimal value with an editable flag, plus the
 * base model paths shared through _super and the exeProcessDetail link. Each constructor delegates
 * to the three-argument one, which lets the base class record type and metadata before the link is
 * decided from the PathInits.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADNumber is a Querydsl query type for ExePADNumber
 */
public class QExePADNumber extends EntityPathBase<ExePADNumber> {

    private static final long serialVersionUID = 702538679L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADNumber exePADNumber = new QExePADNumber("exePADNumber");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * A boolean path; isTrue() and isFalse() build the usual filters.
     */
    public final BooleanPath editable = createBoolean("editable");

    public final QExeProcessDetail exeProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * BigDecimal keeps exact decimals, so a condition such as value.goe(new BigDecimal("10.50"))
     * compares without floating-point rounding; add or multiply produce further number
     * expressions.
     */
    public final NumberPath<java.math.BigDecimal> value = createNumber("value", java.math.BigDecimal.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADNumber(String variable) {
        this(ExePADNumber.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADNumber(Path<? extends ExePADNumber> path) {
        // Takes the class from the given path, so a subtype path keeps its own type.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADNumber(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADNumber(PathMetadata metadata, PathInits inits) {
        this(ExePADNumber.class, metadata, inits);
    }

    public QExePADNumber(Class<? extends ExePADNumber> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The same guard as in the other action query types here: without the exeProcessDetail
        // mark in inits, this field is null.
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
