/*
 * Supplies French text for the same server error codes, as a Java resource bundle. A static table
 * maps each code returned by an errorMessages constant to its French message.
 * ResourceBundle.getBundle resolves this class for a French locale through the _fr suffix of the
 * class name. The inherited lookup methods serve the messages from the pairs returned by
 * getContents.
 */
package com.calrevex.io.server;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written, since the base class does
 * the key lookup. Implementing errorMessages brings its constants into scope unqualified. Codes
 * missing from the table fall back to the parent bundle.
 */
public class errorResources_fr extends ListResourceBundle 
	implements errorMessages {

	/**
	 * The rows follow the same order and keys as the German table, so both locales cover the same
	 * set of codes. If a code appears twice, the later row replaces the earlier one when
	 * ListResourceBundle loads the pairs into its map.
	 */
	static final Object[][] contents = {	
		{SERVER_ERR_NO_SITE.getCode(), 				"Objet site inaccessible ou introuvable"},
		{SERVER_ERR_INVALID_PROPERTY.getCode(), 		"Propriété invalide"},
		{SERVER_ERR_CURSOR_ADDNEW.getCode(), 			"Curseur 'addnew' a échoué"},
		{SERVER_ERR_CURSOR_SETFIELD.getCode(), 		"Curseur 'setfield' a échoué"},
		{SERVER_ERR_CURSOR_EDIT.getCode(), 			"Curseur 'edit' a échoué"},
		{SERVER_ERR_CURSOR_UPDATE.getCode(), 			"Curseur 'update' a échoué"},
		{SERVER_ERR_ERROR.getCode(), 					"Une erreur est survenue"},
		{SERVER_ERR_NO_OBJECT_SPACE.getCode(), 		"L'espace objet n'est pas déterminé"},
		{SERVER_ERR_INVALID_HASH.getCode(), 			"Paramètres de 'Hashtable' sont invalides"},
		{SERVER_ERR_NO_USER_SESSION.getCode(), 		"Session utilisateur non déterminée"},
		{SERVER_ERR_NO_REPO.getCode(), 				"Globex Repository n'est pas connecté"},
		{SERVER_ERR_MISSING_CMD_KEYWORD.getCode(), 	"Mot clé de la commande manque"},
		{SERVER_ERR_INVALID_CMD.getCode(), 			"Commande d'exécution invalide"},
		{SERVER_ERR_MISSING_TYPE_KEYWORD.getCode(), 	"Mot clé du type manque"},
		{SERVER_ERR_INVALID_TYPE.getCode(), 			"Type d'exécution invalide"},
		{ERR_UNABLE_TO_LOGIN.getCode(), 				"Connexion impossible"},
		{ERR_UNABLE_TO_CONNECT.getCode(), 			"Connexion au repository impossible"},
		{ERR_INVALID_LICENSE.getCode(), 				"License invalide"},
		{ERR_INVALID_PRODUCT.getCode(), 				"Produit invalide"},
		{ERR_NO_REPO_SESSION.getCode(), 				"Session Repository non déterminée"},
		{ERR_NOT_IMPLEMENTED.getCode(), 				"Non mis en uvre"},
		{ERR_INVALID_COMMAND.getCode(), 				"Commande invalide"},
		{ERR_MISSING_UID.getCode(), 					"ID utilisateur manquant"},
		{SERVER_ERR_MISSING_MODEL_SPECIFIER.getCode(), 	"Modèle de spécificateur manquant pour le rafraîchissement du modèle de données"},
		{ERR_INVALID_REPONAME.getCode(), 				"Mon de repository invalide"},
		{ERR_CURSOR_SELECT.getCode(),					"Erreur de sélection du curseur"},
		{ERR_BASECURRENCY_MISMATCH.getCode(),			"Incohérence au niveau de la monnaie de base"},
		{ERR_NO_BASECURRENCY.getCode(),					"Aucune monnaie de base n'est paramétrée"},
		{ERR_DUPLICATE_UID_IN_REPO.getCode(),			"Identification d'une duplication d'ID unique d'un objet dans le Repository."},
		{ERR_OBJECT_NOT_FOUND_BY_UID_IN_REPO.getCode(),	"Le sondage du Repository sur la base d'un ID unique n'a pas abouti."},
		{ERR_CUSTOMFIELD_NOT_FOUND.getCode(),			"Impossible de trouver un objet de champ personnalisé global nécessaire."}
		};

	/**
	 * Hands back the static array directly. Because the caller receives the same array, any change
	 * to its rows would show in every instance of this bundle.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
