/*
 * Querydsl query type for ExePADAddress, exposing typed paths for type-safe predicates and
 * ordering. Most address and base-model paths are taken from the _super QAddress bound to this
 * path, so they resolve against the same root alias. Only exeProcessDetail is built in the
 * constructor, and only when the given PathInits marks it initialized. Every constructor funnels
 * into the three-argument one, which decides that path from the inits it receives.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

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
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADAddress is a Querydsl query type for ExePADAddress
 */
public class QExePADAddress extends EntityPathBase<ExePADAddress> {

    private static final long serialVersionUID = 1156686150L;

    /**
     * DIRECT2 initializes the direct association and one level inside it, so
     * exePADAddress.exeProcessDetail is ready on the static root.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path under the variable exePADAddress; a second instance with another variable
     * name acts as a separate alias in the same query.
     */
    public static final QExePADAddress exePADAddress = new QExePADAddress("exePADAddress");

    /**
     * Inherited paths below are read from this QAddress, which is created with this path as
     * parent, so exePADAddress.city names the city property of this root.
     */
    public final QAddress _super = new QAddress(this);

    public final StringPath apartment = _super.apartment;

    public final NumberPath<Double> apiLat = _super.apiLat;

    public final NumberPath<Double> apiLon = _super.apiLon;

    public final StringPath cadastralNumber = _super.cadastralNumber;

    public final StringPath city = _super.city;

    public final StringPath country = _super.country;

    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Set only in the final constructor and null when the inits do not cover exeProcessDetail, so
     * navigating through it on such a path throws a NullPointerException.
     */
    public final solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail exeProcessDetail;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath houseNumber = _super.houseNumber;

    public final NumberPath<Double> latitude = _super.latitude;

    public final NumberPath<Double> longitude = _super.longitude;

    public final StringPath postCode = _super.postCode;

    public final StringPath propertyNumber = _super.propertyNumber;

    public final StringPath street = _super.street;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Builds a root path for the given alias using INITS.
     */
    public QExePADAddress(String variable) {
        this(ExePADAddress.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies type and metadata from an existing path; getFor adapts INITS to that metadata, so a
     * nested path may get fewer initialized associations than a root.
     */
    public QExePADAddress(Path<? extends ExePADAddress> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADAddress(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADAddress(PathMetadata metadata, PathInits inits) {
        this(ExePADAddress.class, metadata, inits);
    }

    public QExePADAddress(Class<? extends ExePADAddress> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The nested detail path is created under forProperty("exeProcessDetail") and receives the
        // sub-inits for that property, which limits how deep its own associations go.
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
