/*
 * Builds typed QueryDSL paths for the PADSeekbar entity: its minimum, maximum and preselected
 * integer values, its processActionDetails link and the inherited audit fields. Constructors all
 * lead to the five-argument one, where the PathInits in hand decide whether the nested
 * processActionDetails path is built or left null.
 */
package solutions.lunalabs.blagajna.model.process.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

@SuppressWarnings("all")
public class QPADSeekbar extends EntityPathBase<PADSeekbar> {

    private static final long serialVersionUID = -870939385L;

    /**
     * Has to come before the static instance; static fields are assigned top to bottom, and a null
     * INITS would throw inside the constructor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADSeekbar pADSeekbar = new QPADSeekbar("pADSeekbar");

    /**
     * Anchors the base-model paths to this instance so they share its variable.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * All three bounds are Integer paths, so one can be compared with another in a query, e.g.
     * preselectedValue.between(minValue, maxValue).
     */
    public final NumberPath<Integer> maxValue = createNumber("maxValue", Integer.class);

    public final NumberPath<Integer> minValue = createNumber("minValue", Integer.class);

    public final NumberPath<Integer> preselectedValue = createNumber("preselectedValue", Integer.class);

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADSeekbar(String variable) {
        this(PADSeekbar.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADSeekbar(Path<? extends PADSeekbar> path) {
        // Root paths use INITS; nested ones take PathInits.getFor's choice, which can leave
        // processActionDetails null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADSeekbar(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADSeekbar(PathMetadata metadata, PathInits inits) {
        this(PADSeekbar.class, metadata, inits);
    }

    public QPADSeekbar(Class<? extends PADSeekbar> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built last because forProperty needs the metadata set by super().
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
