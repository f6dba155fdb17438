/*
 * Querydsl metadata for ConDiaryAdditionMessage: one message path, inherited BaseModel paths and a
 * reference to its ConDiaryAddition. Queries usually start from the static root instance.
 * Constructors feed into the last one, which builds the reference path only if the inits ask for
 * it.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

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

/**
 * QConDiaryAdditionMessage is a Querydsl query type for ConDiaryAdditionMessage
 */
public class QConDiaryAdditionMessage extends EntityPathBase<ConDiaryAdditionMessage> {

    private static final long serialVersionUID = 1760698243L;

    /**
     * With DIRECT2, conDiaryAdditionMessage.conDiaryAddition.conDiary exists, but going one level
     * further, to constructionSite, yields null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The default alias for this entity in queries.
     */
    public static final QConDiaryAdditionMessage conDiaryAdditionMessage = new QConDiaryAdditionMessage("conDiaryAdditionMessage");

    /**
     * Source of the inherited guid, createdAt, updatedAt and version paths below.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QConDiaryAddition conDiaryAddition;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath message = createString("message");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QConDiaryAdditionMessage(String variable) {
        this(ConDiaryAdditionMessage.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QConDiaryAdditionMessage(Path<? extends ConDiaryAdditionMessage> path) {
        // Copies an existing path's type and metadata, and takes its inits from that path's
        // position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QConDiaryAdditionMessage(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QConDiaryAdditionMessage(PathMetadata metadata, PathInits inits) {
        this(ConDiaryAdditionMessage.class, metadata, inits);
    }

    public QConDiaryAdditionMessage(Class<? extends ConDiaryAdditionMessage> type, PathMetadata metadata, PathInits inits) {
        // Must run before forProperty, which builds on this path's metadata.
        super(type, metadata, inits);
        // The nested inits are passed down so QConDiaryAddition can decide how far its own
        // conDiary and other references are built.
        this.conDiaryAddition = inits.isInitialized("conDiaryAddition") ? new QConDiaryAddition(forProperty("conDiaryAddition"), inits.get("conDiaryAddition")) : null;
    }

}
