/*
 * Query paths for PartialAbsence: numeric start, finish and duration properties plus references to
 * a partial absence type and to a WorkTime. All constructors funnel into the three-argument one,
 * which asks PathInits which of the two references to build. A reference left out of the inits
 * stays null, so a query that navigates through it fails with NullPointerException while the query
 * is being built.
 */
package solutions.lunalabs.blagajna.model.employee;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.QPartialAbsenceType;

/**
 * QPartialAbsence is a Querydsl query type for PartialAbsence
 */
public class QPartialAbsence extends EntityPathBase<PartialAbsence> {

    private static final long serialVersionUID = 316884045L;

    /**
     * DIRECT2 lets the root build its references and their direct references. For example,
     * partialAbsence.workTime.employee exists, but employee's own reference paths are null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPartialAbsence partialAbsence = new QPartialAbsence("partialAbsence");

    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<Long> duration = createNumber("duration", Long.class);

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QPartialAbsenceType partialAbsenceType;

    public final NumberPath<Long> start = createNumber("start", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final QWorkTime workTime;

    public QPartialAbsence(String variable) {
        this(PartialAbsence.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPartialAbsence(Path<? extends PartialAbsence> path) {
        // Takes type and metadata from an existing path and derives the inits from that metadata
        // rather than using INITS directly.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPartialAbsence(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPartialAbsence(PathMetadata metadata, PathInits inits) {
        this(PartialAbsence.class, metadata, inits);
    }

    public QPartialAbsence(Class<? extends PartialAbsence> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // partialAbsenceType receives no inits of its own, while workTime gets
        // inits.get("workTime"), one level shallower, so each nesting step uses up depth.
        this.partialAbsenceType = inits.isInitialized("partialAbsenceType") ? new QPartialAbsenceType(forProperty("partialAbsenceType")) : null;
        this.workTime = inits.isInitialized("workTime") ? new QWorkTime(forProperty("workTime"), inits.get("workTime")) : null;
    }

}
