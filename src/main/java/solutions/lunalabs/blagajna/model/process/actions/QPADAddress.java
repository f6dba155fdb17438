/*
 * Querydsl query type for the PADAddress entity, giving one typed path per persisted property so
 * that queries name columns without strings. The address columns come from a QAddress view of the
 * same path. The link to ProcessActionDetails is built in the constructor according to a PathInits
 * depth setting. Every constructor leads into the three-argument one, which decides whether that
 * link path exists or is null.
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

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.common.QAddress;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

/**
 * QPADAddress is a Querydsl query type for PADAddress
 */
public class QPADAddress extends EntityPathBase<PADAddress> {

    private static final long serialVersionUID = 304522848L;

    /**
     * DIRECT2 initializes association paths two levels deep, so on root instances
     * processActionDetails and its direct associations exist, while deeper links stay null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADAddress pADAddress = new QPADAddress("pADAddress");

    /**
     * Built on this path, so its properties resolve against the same alias. It must stay declared
     * above the inherited copies: field initializers run in textual order, and a later declaration
     * would leave those copies reading null.
     */
    public final QAddress _super = new QAddress(this);

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    //inherited
    public final StringPath city = _super.city;

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    //inherited
    public final StringPath postCode = _super.postCode;

    /**
     * Null when the inits passed to the constructor do not cover this property, so dereferencing
     * it on a nested instance can throw.
     */
    public final QProcessActionDetails processActionDetails;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    //inherited
    public final StringPath street = _super.street;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADAddress(String variable) {
        this(PADAddress.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADAddress(Path<? extends PADAddress> path) {
        // getFor returns INITS only for root metadata; a path nested under another gets the
        // library's shallower default.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADAddress(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADAddress(PathMetadata metadata, PathInits inits) {
        this(PADAddress.class, metadata, inits);
    }

    public QPADAddress(Class<? extends PADAddress> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get hands the child its own setting one level down, so the depth limit holds as
        // paths nest.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
