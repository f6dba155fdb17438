/*
 * Exposes the ConDiaryContractorMachine entity as a typed Querydsl path for building queries over
 * its name, its conDiary link and the columns shared through QBaseModel. Every constructor leads
 * to the three-argument one, which passes metadata and inits to EntityPathBase and then builds the
 * conDiary path only if the inits ask for it.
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
 * QConDiaryContractorMachine is a Querydsl query type for ConDiaryContractorMachine
 */
public class QConDiaryContractorMachine extends EntityPathBase<ConDiaryContractorMachine> {

    private static final long serialVersionUID = 566635562L;

    /**
     * DIRECT2 initializes references two levels deep, so the static root instance gets a ready
     * conDiary path whose own direct links are set as well.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QConDiaryContractorMachine conDiaryContractorMachine = new QConDiaryContractorMachine("conDiaryContractorMachine");

    /**
     * Must stay above the inherited fields: field initializers run in declaration order, and those
     * fields read from _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QConDiary conDiary;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QConDiaryContractorMachine(String variable) {
        this(ConDiaryContractorMachine.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QConDiaryContractorMachine(Path<? extends ConDiaryContractorMachine> path) {
        // PathInits.getFor keeps INITS only when the metadata is a root variable, so a path nested
        // under another entity gets default inits and conDiary stays null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QConDiaryContractorMachine(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QConDiaryContractorMachine(PathMetadata metadata, PathInits inits) {
        this(ConDiaryContractorMachine.class, metadata, inits);
    }

    public QConDiaryContractorMachine(Class<? extends ConDiaryContractorMachine> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When inits do not mark conDiary, the field is null, and navigating through it throws a
        // NullPointerException.
        this.conDiary = inits.isInitialized("conDiary") ? new QConDiary(forProperty("conDiary"), inits.get("conDiary")) : null;
    }

}
