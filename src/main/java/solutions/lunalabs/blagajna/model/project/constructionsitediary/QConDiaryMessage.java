/*
 * Exposes the ConDiaryMessage entity as a typed Querydsl path, with a text message, a numeric
 * time, a conDiary link and the base columns taken from QBaseModel. The constructors chain down to
 * the last one, which decides from the given PathInits whether the conDiary path is built.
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

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QConDiaryMessage is a Querydsl query type for ConDiaryMessage
 */
public class QConDiaryMessage extends EntityPathBase<ConDiaryMessage> {

    private static final long serialVersionUID = -1575096801L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The shared instance uses the variable name conDiaryMessage; a self-join needs a second
     * instance made with new QConDiaryMessage and a different variable.
     */
    public static final QConDiaryMessage conDiaryMessage = new QConDiaryMessage("conDiaryMessage");

    public final QBaseModel _super = new QBaseModel(this);

    public final QConDiary conDiary;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath message = createString("message");

    /**
     * Typed as Long, so comparisons such as time.gt(100L) are numeric rather than textual.
     */
    public final NumberPath<Long> time = createNumber("time", Long.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QConDiaryMessage(String variable) {
        this(ConDiaryMessage.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QConDiaryMessage(Path<? extends ConDiaryMessage> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QConDiaryMessage(PathMetadata metadata) {
        // Uses INITS only for root metadata; under any other parent the default inits apply and
        // conDiary is not created.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QConDiaryMessage(PathMetadata metadata, PathInits inits) {
        this(ConDiaryMessage.class, metadata, inits);
    }

    public QConDiaryMessage(Class<? extends ConDiaryMessage> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The conDiary path is built on this entity's metadata with the sub-inits for that
        // property, so its depth follows whatever the caller asked for.
        this.conDiary = inits.isInitialized("conDiary") ? new QConDiary(forProperty("conDiary"), inits.get("conDiary")) : null;
    }

}
