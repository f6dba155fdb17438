/*
 * Builds typed QueryDSL paths for the PADPhoneNumber entity, covering its stored phone value, its
 * processActionDetails link and the audit fields inherited from the base model. Every constructor
 * delegates down to the five-argument one, which builds the nested processActionDetails path when
 * the PathInits allow it and otherwise leaves it null.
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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

@SuppressWarnings("all")
public class QPADPhoneNumber extends EntityPathBase<PADPhoneNumber> {

    private static final long serialVersionUID = -1026511165L;

    /**
     * Kept ahead of the static instance because static initialisation follows textual order;
     * otherwise the constructor would receive a null PathInits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default alias; create another instance with a different variable name when the same
     * entity appears twice in a query.
     */
    public static final QPADPhoneNumber pADPhoneNumber = new QPADPhoneNumber("pADPhoneNumber");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * Holds the phone value as text, so matching uses string predicates such as eq() or
     * startsWith().
     */
    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADPhoneNumber(String variable) {
        this(PADPhoneNumber.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADPhoneNumber(Path<? extends PADPhoneNumber> path) {
        // For a nested path the PathInits come from PathInits.getFor rather than INITS, so
        // processActionDetails can be null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADPhoneNumber(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADPhoneNumber(PathMetadata metadata, PathInits inits) {
        this(PADPhoneNumber.class, metadata, inits);
    }

    public QPADPhoneNumber(Class<? extends PADPhoneNumber> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Assigned last, after super() has set up the metadata that forProperty relies on.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
