/*
 * Querydsl metadata for ConDiaryAddition, exposing its text, signature-name and status columns as
 * typed paths. It has references to ConDiary, a signature and a creating user. The root instance
 * conDiaryAddition starts with DIRECT2 inits, so queries can go through conDiary into its own
 * references. All constructors end in the last one, and any reference its inits do not cover is
 * left null.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QConDiaryAddition is a Querydsl query type for ConDiaryAddition
 */
public class QConDiaryAddition extends EntityPathBase<ConDiaryAddition> {

    private static final long serialVersionUID = 1947111396L;

    /**
     * With DIRECT2, conDiaryAddition.conDiary.constructionSite is created, but one step beyond
     * that is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The default root alias; a second instance is needed when the same entity appears twice in
     * one query.
     */
    public static final QConDiaryAddition conDiaryAddition = new QConDiaryAddition("conDiaryAddition");

    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath additionalMessages = createString("additionalMessages");

    public final QConDiary conDiary;

    public final QConDiarySignature conDiarySignature;

    public final StringPath contractorMessages = createString("contractorMessages");

    /**
     * created and updated are separate Long properties of the entity and are distinct from the
     * inherited createdAt and updatedAt timestamps.
     */
    public final NumberPath<Long> created = createNumber("created", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QUser createdBy;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath inspectionMessages = createString("inspectionMessages");

    public final StringPath otherExpertsMessages = createString("otherExpertsMessages");

    public final StringPath projectManagerMessages = createString("projectManagerMessages");

    public final StringPath responsibleManager = createString("responsibleManager");

    public final StringPath responsibleManagerSignature = createString("responsibleManagerSignature");

    public final StringPath responsibleSupervisor = createString("responsibleSupervisor");

    public final StringPath responsibleSupervisorSignature = createString("responsibleSupervisorSignature");

    /**
     * Compared against ConDiaryAdditionStatus constants, which are a different enum from
     * ConDiary's status.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.ConDiaryAdditionStatus> status = createEnum("status", solutions.lunalabs.hermes.enums.ConDiaryAdditionStatus.class);

    public final NumberPath<Long> updated = createNumber("updated", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public final StringPath votersMessages = createString("votersMessages");

    public QConDiaryAddition(String variable) {
        this(ConDiaryAddition.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QConDiaryAddition(Path<? extends ConDiaryAddition> path) {
        // Takes the inits from the given path's depth, so nesting this type under another path
        // gives fewer initialised references.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QConDiaryAddition(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QConDiaryAddition(PathMetadata metadata, PathInits inits) {
        this(ConDiaryAddition.class, metadata, inits);
    }

    public QConDiaryAddition(Class<? extends ConDiaryAddition> type, PathMetadata metadata, PathInits inits) {
        // Child paths depend on the metadata set up by this super call.
        super(type, metadata, inits);
        // Passing the nested inits lets QConDiary initialise its own references to the depth
        // requested here.
        this.conDiary = inits.isInitialized("conDiary") ? new QConDiary(forProperty("conDiary"), inits.get("conDiary")) : null;
        // The signature path gets no nested inits, since ConDiarySignature maps only a single text
        // column.
        this.conDiarySignature = inits.isInitialized("conDiarySignature") ? new QConDiarySignature(forProperty("conDiarySignature")) : null;
        this.createdBy = inits.isInitialized("createdBy") ? new QUser(forProperty("createdBy"), inits.get("createdBy")) : null;
    }

}
