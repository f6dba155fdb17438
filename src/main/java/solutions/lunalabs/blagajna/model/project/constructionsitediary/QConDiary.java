/*
 * Querydsl metadata for the ConDiary entity, used to build type-checked queries over its columns
 * and references. The static conDiary instance serves as the usual query root, while inherited
 * BaseModel paths are taken from the _super delegate. Every constructor funnels into the last one,
 * which uses PathInits to decide which entity-valued references get their own path objects. A
 * reference that is not initialised stays null, so chaining a query through it throws
 * NullPointerException.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;
import solutions.lunalabs.blagajna.model.project.QConstructionSite;

/**
 * QConDiary is a Querydsl query type for ConDiary
 */
public class QConDiary extends EntityPathBase<ConDiary> {

    private static final long serialVersionUID = 1427224776L;

    /**
     * DIRECT2 initialises the direct references and their own references, two levels down from the
     * root.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * A shared root instance with alias conDiary; queries that join the entity to itself need a
     * second instance with a different variable name.
     */
    public static final QConDiary conDiary = new QConDiary("conDiary");

    /**
     * Holds the BaseModel paths so that the inherited fields below point at the same path objects.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QConstructionSite constructionSite;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QUser createdBy;

    /**
     * Dates and times here are numeric Long paths, so they are compared as numbers, not as
     * temporal values.
     */
    public final com.querydsl.core.types.dsl.NumberPath<Long> date = createNumber("date", Long.class);

    public final com.querydsl.core.types.dsl.NumberPath<Long> endTime = createNumber("endTime", Long.class);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath messages = createString("messages");

    public final QConDiaryWorkersGroup contractorWorkers;

    public final QConDiaryWorkersGroup hiredWorkers;

    public final QConDiaryWorkersGroup subcontractorWorkers;

    public final StringPath number = createString("number");

    public final StringPath signer = createString("signer");

    public final StringPath signerSignature = createString("signerSignature");

    public final StringPath siteManager = createString("siteManager");

    public final StringPath siteName = createString("siteName");

    public final com.querydsl.core.types.dsl.NumberPath<Long> startTime = createNumber("startTime", Long.class);

    /**
     * The enum path compares against ConDiaryStatus constants directly.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.ConDiaryStatus> status = createEnum("status", solutions.lunalabs.hermes.enums.ConDiaryStatus.class);

    public final StringPath supervisor = createString("supervisor");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final com.querydsl.core.types.dsl.NumberPath<Integer> version = _super.version;

    public final QConDiaryWeather weatherAfternoon;

    public final QConDiaryWeather weatherMidday;

    public final QConDiaryWeather weatherMorning;

    /**
     * Creates a root path under the given alias, using the default INITS.
     */
    public QConDiary(String variable) {
        this(ConDiary.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QConDiary(Path<? extends ConDiary> path) {
        // Reuses an existing path's type and metadata, taking its inits from where that path sits;
        // a root path gets INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QConDiary(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QConDiary(PathMetadata metadata, PathInits inits) {
        this(ConDiary.class, metadata, inits);
    }

    public QConDiary(Class<? extends ConDiary> type, PathMetadata metadata, PathInits inits) {
        // The superclass must be set up first, because forProperty below builds child paths from
        // this instance's metadata.
        super(type, metadata, inits);
        // constructionSite and createdBy have references of their own, so they receive nested
        // inits; the worker and weather paths are built without them.
        this.constructionSite = inits.isInitialized("constructionSite") ? new QConstructionSite(forProperty("constructionSite"), inits.get("constructionSite")) : null;
        // The three worker-group paths share a type but carry distinct property names, so
        // conditions on one never match another.
        this.contractorWorkers = inits.isInitialized("contractorWorkers") ? new QConDiaryWorkersGroup(forProperty("contractorWorkers")) : null;
        this.createdBy = inits.isInitialized("createdBy") ? new QUser(forProperty("createdBy"), inits.get("createdBy")) : null;
        this.hiredWorkers = inits.isInitialized("hiredWorkers") ? new QConDiaryWorkersGroup(forProperty("hiredWorkers")) : null;
        this.subcontractorWorkers = inits.isInitialized("subcontractorWorkers") ? new QConDiaryWorkersGroup(forProperty("subcontractorWorkers")) : null;
        // Like the worker groups, the three weather paths share QConDiaryWeather and differ only
        // in property name.
        this.weatherAfternoon = inits.isInitialized("weatherAfternoon") ? new QConDiaryWeather(forProperty("weatherAfternoon")) : null;
        this.weatherMidday = inits.isInitialized("weatherMidday") ? new QConDiaryWeather(forProperty("weatherMidday")) : null;
        this.weatherMorning = inits.isInitialized("weatherMorning") ? new QConDiaryWeather(forProperty("weatherMorning")) : null;
    }

}
