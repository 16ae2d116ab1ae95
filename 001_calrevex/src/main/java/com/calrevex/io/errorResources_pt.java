/*
 * Supplies Portuguese text for the I/O layer's error and progress-status codes as a Java resource
 * bundle. Each row pairs the code returned by getCode() on an errorMessages constant with its
 * translated message. ResourceBundle.getBundle picks this class for Portuguese locales through the
 * _pt suffix on the base bundle name. Lookup of a code that is not listed here falls through to
 * whatever parent bundle getBundle has chained.
 */
package com.calrevex.io;

import java.util.ListResourceBundle;

/**
 * Implementing errorMessages lets the table name constants such as STAT_LOADING_TASKS without
 * qualification. Apart from that, the class adds only the contents table and its getter.
 */
public class errorResources_pt extends ListResourceBundle
	implements errorMessages
{
	/**
	 * Each row is {key, message}. ListResourceBundle casts every key to String, so getCode() must
	 * return a String or loading fails with a ClassCastException. A null key or message throws a
	 * NullPointerException. Rows are copied into a hash table, so if two constants share a code,
	 * the later row's text wins. Row order otherwise has no effect, so new codes can be appended
	 * anywhere. The trailing comma after the last row is legal Java array syntax.
	 */
	static final Object[][] contents = 
	{
		{IO_ERR_OBJECTSET_NOT_FOUND.getCode(),				"Conjunto de objetos não encontrado"},
		{STAT_LOADING_TASKS.getCode(),					"Carregando tarefas..."},
		{STAT_LOADING_ASSIGNMENTS.getCode(),				"Carregando atribuições..."},
		{STAT_LOADING_TASKESTIMATES.getCode(),				"Carregando estimativas de tarefa..."},
		{STAT_LOADING_DEPENDENCIES.getCode(),				"Carregando dependências..."},
		{STAT_LOADING_DELIVERABLES.getCode(),				"Carregando produtos tangíveis..."},
		{STAT_LOADING_PAGES.getCode(),					"Carregando páginas..."},
		{STAT_LOADING_PAGEMEMBERS.getCode(),				"Carregando a página de membros..."},
		{STAT_LOADING_PACKAGES.getCode(),				"Carregando pacotes..."},
		{STAT_LOADING_PACKAGEMEMBERS.getCode(),				"Carregando membros do pacote..."},
		{STAT_LOADING_CALENDARS.getCode(),				"Carregando calendários..."},
		{STAT_LOADING_RESOURCES.getCode(),				"Carregando recursos..."},
		{STAT_SAVING_TASKS.getCode(),					"Salvando as tarefas..."},
		{STAT_SAVING_ASSIGNMENTS.getCode(),				"Salvando atribuições..."},
		{STAT_SAVING_TASKESTIMATES.getCode(),				"Salvando estimativas da tarefa..."},
		{STAT_SAVING_DEPENDENCIES.getCode(),				"Salvando dependências..."},
		{STAT_SAVING_DELIVERABLES.getCode(),				"Salvando produtos tangíveis..."},
		{STAT_SAVING_PAGES.getCode(),					"Salvando páginas..."},
		{STAT_SAVING_PAGEMEMBERS.getCode(),				"Salvar integrantes da página..."},
		{STAT_SAVING_PACKAGES.getCode(),				"Salvando pacotes..."},
		{STAT_SAVING_PACKAGEMEMBERS.getCode(),				"Salvando integrantes do pacote..."},
		{STAT_LOADING_ABORT_BY_USER.getCode(), 				"Carregamento cancelado por solicitação do usuário"},
		{STAT_SAVING_ABORT_BY_USER.getCode(),                           "Salvamento cancelado por solicitação do usuário"},
		{STAT_LOADING_PROJECTS.getCode(),				"Carregando projetos..."},
		{STAT_LOADING_METHODS.getCode(),				"Carregando métodos..."},
		{STAT_LOADING_TEAMS.getCode(),					"Carregando informações sobre a equipe e os recursos..."},
		{STAT_SAVING_TEAMS.getCode(),					"Salvando as informações da equipe..."},
		{STAT_SAVING_TASKS_PASS_ONE.getCode(),				"Salvando as informações da tarefa, primeira passagem..."},
		{STAT_SAVING_TASKS_PASS_TWO.getCode(),				"Salvando as informações da tarefa, segunda passagem..."},
		{STAT_LOADING_ESTIMATING_MODELS.getCode(),			"Carregando modelos de estimativa..."},
		{STAT_SAVING_ESTIMATING_MODELS.getCode(),			"Salvando modelos de estimativa..."},
		{STAT_LOADING_CUSTOM_FIELDS.getCode(),				"Carregando campos personalizados..."},
		{STAT_SAVING_CUSTOM_FIELDS.getCode(),				"Salvando campos personalizados..."},
		{STAT_LOADING_NOTES.getCode(),					"Carregando observações..."},
		{STAT_SAVING_NOTES.getCode(),					"Salvando observações..."},
		{STAT_LOADING_SUBPROJECTS.getCode(),				"Carregando subprojetos..."},
		{STAT_SAVING_SUBPROJECTS.getCode(),				"Salvando subprojetos..."},
		{STAT_LOADING_FROM_FILE.getCode(),				"Carregando a partir do arquivo..."},
		{STAT_SAVING_TO_FILE.getCode(),					"Salvando no arquivo..."},
		{ERR_ALREADY_LOCKED.getCode(), 					"O arquivo já está bloqueado" },
		{ERR_LOCK_ERROR.getCode(),						"Erro de bloqueio" },
		{ERR_FILE_NOTLOCKED.getCode(),					"O arquivo não está bloqueado" },
		{ERR_FILE_LOCKEDBYOTHER.getCode(),				"O arquivo está bloqueado por outra sessão de usuário" },
		{ERR_EXCEPTION_OCCURRED.getCode(),				"Ocorreu uma exceção." },
		{ERR_INVALID_FILE.getCode(),					"O arquivo não existe" },
		{ERR_FAIL_FILE_OPEN.getCode(),					"Não é possível abrir o arquivo." },
		{ERR_FILE_READONLY.getCode(),					"O arquivo é somente leitura" },
		{ERR_MISSING_FILENAME.getCode(),				"Nome de arquivo ausente" },
		{ERR_SUBPROJECT_SUBTASK_NOT_FOUND.getCode(),	"Subtarefa do subprojeto não encontrada." },
                {ERR_PROJECT_NOT_FOUND.getCode(),               "Projeto não localizado." },
		{ERR_NON_FATAL_ERRORS.getCode(),				"Ocorreram erros não fatais." },
		{ERR_OPEN_CANCELED.getCode(),					"Abertura de driver de repositório cancelada." },
        {ERR_MISSING_SOURCENAME.getCode(),              "Nome de origem ausente" },  		
		{STAT_SAVING_CALENDARS.getCode(),				"Salvando calendários..." },
		{STAT_SAVING_RESOURCES.getCode(),				"Salvando recursos..." },
		{STAT_SAVING_SITE.getCode(),					"Salvando site..." },
		{STAT_SAVING_ADJRULES.getCode(),				"Salvando regras Adj" },
		{STAT_SAVING_TIMEPERIODS.getCode(),				"Salvando períodos" },
		{STAT_SAVING_TYPECODE.getCode(),				"Salvando tipo de código" },
		{STAT_SAVING_CHARGECODE.getCode(),				"Salvando código de encargo" },
		{ERR_FILETYPE_NOT_SUPPORTED.getCode(),          "Não há suporte ao tipo de arquivo" },
		{STAT_LOADING_BASELINES.getCode(),				"Carregando linhas de base..." },
		{STAT_SAVING_BASELINES.getCode(),		    	"Salvando linhas de base..." },
		{STAT_LOADING_BASELINE_DETAILS.getCode(),		"Carregando detalhes da linha de base..." },
		{STAT_SAVING_BASELINE_DETAILS.getCode(),		"Salvando detalhes da linha de base..." },
	};

	/**
	 * ListResourceBundle calls this lazily, on the first key lookup, to build its lookup table,
	 * and then answers later lookups from that table. Edits to contents made after that first
	 * lookup are therefore not seen by the bundle instance.
	 */
	@Override
	public Object[][] getContents()
	{
		// The shared static array is returned directly rather than a per-call copy. Every instance
		// of this bundle therefore reads the same rows.
		return contents;
	}
}
