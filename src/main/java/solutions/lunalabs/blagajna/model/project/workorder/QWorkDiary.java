/*
 * Querydsl path type for WorkDiary. It offers base-model paths through _super, value paths for
 * timing, distance, numbering and status, and association paths to a construction site, the
 * creating user and employee, a signature and a work sub-order. All five association fields are
 * final and set only in the last constructor, based on the PathInits. Each remaining constructor
 * resolves a type, metadata and inits before handing them to that constructor.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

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

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;
import solutions.lunalabs.blagajna.model.project.QConstructionSite;

/**
 * QWorkDiary is a Querydsl query type for WorkDiary
 */
public class QWorkDiary extends EntityPathBase<WorkDiary> {

    private static final long serialVersionUID = 867092957L;

    /**
     * Two-level initialisation for root instances. For example, workDiary.workSubOrder and the
     * direct associations of that sub-order path are available from the static alias.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default alias; self-joins or subqueries over WorkDiary need another instance with a
     * distinct variable name.
     */
    public static final QWorkDiary workDiary = new QWorkDiary("workDiary");

    public final QBaseModel _super = new QBaseModel(this);

    public final QConstructionSite constructionSite;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * createdBy and createdByEmployee are separate association paths, so filtering on one does not
     * constrain the other.
     */
    public final QUser createdBy;

    public final QEmployee createdByEmployee;

    /**
     * duration, finish, fullDuration and start are all Long number paths, queried as raw longs
     * with no unit conversion in this type.
     */
    public final NumberPath<Long> duration = createNumber("duration", Long.class);

    public final NumberPath<Long> finish = createNumber("finish", Long.class);

    /**
     * Plain string path; matching uses StringPath operations, with no structure implied by this
     * type.
     */
    public final StringPath fullCode = createString("fullCode");

    public final NumberPath<Long> fullDuration = createNumber("fullDuration", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final NumberPath<java.math.BigDecimal> kilometers = createNumber("kilometers", java.math.BigDecimal.class);

    public final StringPath notes = createString("notes");

    public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

    public final NumberPath<Long> start = createNumber("start", Long.class);

    /**
     * An enum path over the hermes WorkDiaryStatus type, compared by enum constant in queries.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.WorkDiaryStatus> status = createEnum("status", solutions.lunalabs.hermes.enums.WorkDiaryStatus.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * A boolean path, usable directly as a predicate, for example with isTrue().
     */
    public final BooleanPath usedOnBalanceSheet = createBoolean("usedOnBalanceSheet");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Null unless the PathInits include workDiarySignature. It is constructed without passing a
     * sub-spec, unlike the other association paths here.
     */
    public final QWorkDiarySignature workDiarySignature;

    public final QWorkSubOrder workSubOrder;

    public final NumberPath<Integer> year = createNumber("year", Integer.class);

    public QWorkDiary(String variable) {
        this(WorkDiary.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QWorkDiary(Path<? extends WorkDiary> path) {
        // The Path constructor chooses its inits through PathInits.getFor, so nested WorkDiary
        // paths initialise fewer levels than the root alias.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QWorkDiary(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QWorkDiary(PathMetadata metadata, PathInits inits) {
        this(WorkDiary.class, metadata, inits);
    }

    public QWorkDiary(Class<? extends WorkDiary> type, PathMetadata metadata, PathInits inits) {
        // Must precede the assignments below, because forProperty needs this path's metadata to be
        // set up.
        super(type, metadata, inits);
        this.constructionSite = inits.isInitialized("constructionSite") ? new QConstructionSite(forProperty("constructionSite"), inits.get("constructionSite")) : null;
        this.createdBy = inits.isInitialized("createdBy") ? new QUser(forProperty("createdBy"), inits.get("createdBy")) : null;
        this.createdByEmployee = inits.isInitialized("createdByEmployee") ? new QEmployee(forProperty("createdByEmployee"), inits.get("createdByEmployee")) : null;
        this.workDiarySignature = inits.isInitialized("workDiarySignature") ? new QWorkDiarySignature(forProperty("workDiarySignature")) : null;
        // Each association with a sub-spec passes inits.get of its own name, so from the root each
        // of these nested paths builds its direct associations and stops there.
        this.workSubOrder = inits.isInitialized("workSubOrder") ? new QWorkSubOrder(forProperty("workSubOrder"), inits.get("workSubOrder")) : null;
    }

}
