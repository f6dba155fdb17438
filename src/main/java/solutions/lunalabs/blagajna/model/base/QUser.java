/*
 * Querydsl path model of User, built on QPerson rather than the base model. Name, address, contact
 * and coordinate paths are copied from the _super person path, while username, password,
 * encryptedPassword and isAdmin are declared here. The last constructor creates the employee and
 * image links according to PathInits. employee receives the nested inits, so its own relations
 * follow the set chosen at the root. QPersonalSettings embeds this type for its user link and
 * passes a sub-inits set through the two-argument metadata constructor.
 */
package solutions.lunalabs.blagajna.model.base;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.base.administration.GroupSettings;
import solutions.lunalabs.blagajna.model.base.administration.QGroupSettings;
import solutions.lunalabs.blagajna.model.base.storage.QStoredFile;
import solutions.lunalabs.blagajna.model.common.QPerson;

/**
 * QUser is a Querydsl query type for User.
 */
public class QUser extends EntityPathBase<User> {

    private static final long serialVersionUID = -1157627367L;

    /**
     * Default set: QUser("user") uses it directly, and the Path and metadata constructors derive
     * theirs from it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QUser user = new QUser("user");

    /**
     * Parent path is QPerson; it must be declared above every field that reads _super, since
     * initializers run in declaration order.
     */
    public final QPerson _super = new QPerson(this);

    public final BooleanPath active = _super.active;

    public final StringPath apartment = _super.apartment;

    public final NumberPath<Double> apiLat = _super.apiLat;

    public final NumberPath<Double> apiLon = _super.apiLon;

    public final StringPath cadastralNumber = _super.cadastralNumber;

    public final StringPath city = _super.city;

    public final StringPath country = _super.country;

    public final StringPath countryCode = _super.countryCode;

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath davcna = _super.davcna;

    /**
     * Null unless the constructor's inits cover employee; user.employee.x on a null link throws
     * NullPointerException.
     */
    public final solutions.lunalabs.blagajna.model.employee.basic.QEmployee employee;

    public final StringPath encryptedPassword = createString("encryptedPassword");

    public final StringPath firstName = _super.firstName;

    public final EnumPath<solutions.lunalabs.hermes.enums.Gender> gender = _super.gender;

    /**
     * Elements are QGroupSettings with DIRECT2 inits, so groupSettings.any() exposes their paths
     * in predicates.
     */
    public final ListPath<GroupSettings, QGroupSettings> groupSettings = this.<GroupSettings, QGroupSettings>createList("groupSettings", GroupSettings.class, QGroupSettings.class, PathInits.DIRECT2);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath houseNumber = _super.houseNumber;

    public final QStoredFile image;

    public final BooleanPath isAdmin = createBoolean("isAdmin");

    public final StringPath kontakt1 = _super.kontakt1;

    public final StringPath kontakt2 = _super.kontakt2;

    public final StringPath lastName = _super.lastName;

    public final NumberPath<Double> latitude = _super.latitude;

    public final NumberPath<Double> longitude = _super.longitude;

    public final StringPath mail = _super.mail;

    public final StringPath password = createString("password");

    public final StringPath postCode = _super.postCode;

    public final StringPath propertyNumber = _super.propertyNumber;

    public final StringPath street = _super.street;

    public final StringPath telefon = _super.telefon;

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath username = createString("username");

    public final NumberPath<Integer> version = _super.version;

    public QUser(String variable) {
        this(User.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QUser(Path<? extends User> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QUser(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QUser(PathMetadata metadata, PathInits inits) {
        // Entry point when a parent passes a nested set, as QPersonalSettings does with
        // inits.get("user").
        this(User.class, metadata, inits);
    }

    public QUser(Class<? extends User> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // employee is passed inits.get("employee") so its own links follow this set, whereas image
        // is built from metadata alone; a link this set leaves out stays null.
        this.employee = inits.isInitialized("employee") ? new solutions.lunalabs.blagajna.model.employee.basic.QEmployee(forProperty("employee"), inits.get("employee")) : null;
        this.image = inits.isInitialized("image") ? new QStoredFile(forProperty("image")) : null;
    }

}
